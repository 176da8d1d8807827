/*
 * Drives PostActivity end to end under Robolectric against one test server shared by the class.
 * Each test starts LauncherActivity with a "screen" extra and an optional user id, waits until it
 * finishes, then builds the post screen from the intent it started and waits until that screen
 * settles. Helpers read what a user would see by walking the visible view tree for text, read
 * dialogs through ShadowDialog, and click views by their text. Tests cover online and offline
 * loading, the access gates (admin, password, sign-in, subscription, single purchase, quiz),
 * likes, ads, comments, list navigation and the direct modes, and some tests change the server's
 * purchases.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.najva.sdk.AppPreferences;
import com.najva.sdk.UserManager;

import ir.almelix.mpapp.TestSupport;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    /**
     * A ClassRule is set up once before the first test and torn down after the last, so all tests
     * in the class talk to the same server.
     */
    @ClassRule
    public static final TestSupport.Server server = new TestSupport.Server();

    /** Lets messages time out: the snackbar manager is one for all tests, and one left showing holds the next back. */
    @After
    public void letMessagesTimeOut() {
        // Advancing the main looper's clock runs the delayed messages due within the next five
        // seconds, such as hide timeouts, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Starts the app as the start command does: the launcher loads the config for the user, then opens the post screen. */
    private static PostActivity open(String userId, String... extras) {
        // The "screen" extra names the screen the launcher opens once its loading is done.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("screen", "PostActivity");
        // A null user id opens as a guest, because no "user_id" extra is put at all.
        if (userId != null) start.putExtra("user_id", userId);
        // Extras come as key and value pairs, so ("post_id", "10") puts post_id=10. An odd count
        // throws on reading the missing value.
        for (int i = 0; i < extras.length; i += 2) start.putExtra(extras[i], extras[i + 1]);
        // setup() runs create, start and resume, which is what sets the launcher's loading going.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        waitFor(launcher::isFinishing);
        // Robolectric records the started intent instead of running it, so the post screen is
        // built here from the launcher's own intent and keeps every extra the launcher passed on.
        return settle(shadowOf(launcher).getNextStartedActivity());
    }

    /** Opens the post screen with this intent and waits until it leaves its loading view or asks with a dialog. */
    private static PostActivity settle(Intent intent) {
        // Clears the recorded dialogs, so the wait below and later dialog() calls see only a
        // dialog this screen opened, not one from an earlier screen in the same test.
        ShadowDialog.reset();
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // A screen that stops on a dialog (not cached, sign in, quiz) may keep its loading view
        // up, so a shown dialog also ends the wait.
        waitFor(() -> activity.binding.loadingView.getVisibility() == View.GONE || ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    /** The texts the view shows (views left out of the layout are skipped). */
    private static String texts(View view) {
        // A view that is not VISIBLE adds nothing and its subtree is not walked, so the children
        // of a GONE layout are skipped too.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each TextView's text is followed by a newline, so neighbouring texts never run together.
        // Buttons and edit texts count as well, being TextView subclasses.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            // Depth first, in child order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The view's top and bottom on the screen. */
    static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // getLocationOnScreen writes x into at[0] and y into at[1].
        return at[1];
    }

    /**
     * Package-visible like top(), because PostRowsTest compares row positions with them. For
     * example, a top of 300 and a height of 120 give a bottom of 420.
     */
    static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    private static String screen(PostActivity activity) {
        return texts(activity.binding.root);
    }

    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with this message when no dialog was shown since the last reset in settle().
        assertNotNull("a dialog is shown", dialog);
        // The decor view holds the dialog's title, message and buttons, so all their texts are
        // read.
        return texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the shown text view with this text in the view. */
    private static void click(View view, String text) {
        // Only a visible text view whose whole text equals the given one is clicked. contentEquals
        // compares the characters, so a styled CharSequence still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Only the first visible child whose texts contain the text is searched further;
                // the other children are not tried.
                if (child.getVisibility() == View.VISIBLE && texts(child).contains(text)) {
                    click(child, text);
                    return;
                }
            }
        }
        // Reached when nothing on the searched path matched exactly.
        throw new AssertionError("No " + text);
    }

    private static void waitForText(PostActivity activity, String text) {
        // For texts that appear some time after an action, such as messages shown after a click.
        waitFor(() -> screen(activity).contains(text));
    }

    @Test
    public void opensPostOnlineThenFromCacheOffline() {
        PostActivity online = open(null, "post_id", "10");
        // The title is compared by content and waited for, because it is filled in after the
        // screen settles.
        waitFor(() -> "Open post".contentEquals(online.binding.actionbarTitle.getText()));
        assertTrue(texts(online.binding.postContainer).contains("Everyone can read this post."));
        // "#5C6BC0" is no image address: the header shows the colour, without an image.
        assertEquals(View.VISIBLE, online.binding.collapsingToolbar.getVisibility());
        assertEquals(View.GONE, online.binding.postsBackgroundImage.getVisibility());
        assertEquals(View.VISIBLE, online.binding.findInPageLayout.getVisibility());

        // Closed while the post loads (its store is closed then): the answer that comes after must not crash.
        ActivityController<PostActivity> closed = Robolectric.buildActivity(PostActivity.class, online.getIntent()).create();
        // Runs the posted main-looper work, so the post's load has started before the screen is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        closed.destroy();
        // Waits one second of real time, so the server's answer arrives after the destroy.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);

        // With no active network the next screens see the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The same intent as the online screen, so the post must come from what that load saved on
        // the device.
        PostActivity offline = settle(online.getIntent());
        waitFor(() -> "Open post".contentEquals(offline.binding.actionbarTitle.getText()));
        assertTrue(texts(offline.binding.postContainer).contains("Everyone can read this post."));

        // Post 11 was never opened in this test, so nothing of it is saved and the screen stops on
        // a dialog.
        PostActivity notCached = settle(new Intent(online.getIntent()).putExtra("post_id", "11"));
        assertTrue(dialog().contains("This post is not saved on your device."));
        // The dialog's Back button finishes the screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Back");
        assertTrue(notCached.isFinishing());
    }

    @Test
    public void unknownPostShowsTheServerError() {
        PostActivity activity = open(null, "post_id", "999");
        assertTrue(dialog().contains("Unknown id 999"));
    }

    @Test
    public void statsAndLikeThenUnlike() {
        PostActivity activity = open(null, "post_id", "10");
        // These values come from post 10 on the server.
        assertEquals("5", activity.binding.likesTv.getText().toString());
        assertEquals("120", activity.binding.viewsTv.getText().toString());
        assertEquals("2024-05-01", activity.binding.dateTv.getText().toString());
        assertEquals("2024-06-01", activity.binding.lastUpdateTv.getText().toString());

        // A like adds one to the count at once (5 becomes 6) and marks post 10 as liked in the
        // user manager.
        activity.binding.likesLayout.performClick();
        assertEquals("6", activity.binding.likesTv.getText().toString());
        assertTrue(activity.userManager.isPostLiked(10));
        // A fresh screen also shows 6, so the like outlasts the screen that made it.
        PostActivity liked = open(null, "post_id", "10");
        waitFor(() -> "6".contentEquals(liked.binding.likesTv.getText()));

        // Clicking again on a liked post takes the like back: 6 becomes 5.
        liked.binding.likesLayout.performClick();
        assertEquals("5", liked.binding.likesTv.getText().toString());
        assertFalse(liked.userManager.isPostLiked(10));
        PostActivity unliked = open(null, "post_id", "10");
        waitFor(() -> "5".contentEquals(unliked.binding.likesTv.getText()));
    }

    @Test
    public void underConstructionShowsOnlyToAnAdmin() {
        // User 2 gets the under-construction view and none of the rows.
        PostActivity reader = open("2", "post_id", "18");
        assertEquals(View.VISIBLE, reader.binding.underConstructView.getVisibility());
        assertTrue(screen(reader).contains("This post is under construction."));
        assertFalse(texts(reader.binding.postContainer).contains("Being written."));

        // User 1 gets the rows, the under-construction view stays hidden and a notice says why the
        // post is visible.
        PostActivity admin = open("1", "post_id", "18");
        assertEquals(View.GONE, admin.binding.underConstructView.getVisibility());
        assertTrue(texts(admin.binding.postContainer).contains("Being written."));
        waitForText(admin, "You see it because you are an admin.");
    }

    @Test
    public void passwordIsCheckedAndRemembered() {
        PostActivity activity = open(null, "post_id", "11");
        assertEquals(View.VISIBLE, activity.binding.passwordView.getVisibility());
        // A wrong password shows a message and leaves the password view up.
        activity.binding.passwordLayoutPasswordEt.setText("999");
        activity.binding.passwordLayoutSubmitCard.performClick();
        waitForText(activity, "Wrong password.");
        assertEquals(View.VISIBLE, activity.binding.passwordView.getVisibility());

        activity.binding.passwordLayoutPasswordEt.setText("1234");
        activity.binding.passwordLayoutSubmitCard.performClick();
        // Checked without waiting: the right password opens the post at once.
        assertEquals(View.GONE, activity.binding.passwordView.getVisibility());
        assertTrue(texts(activity.binding.postContainer).contains("The secret text."));
        // The password is saved under "post_password" plus the post id, here "post_password11".
        assertEquals("1234", new AppPreferences(activity).getString("post_password11"));
        PostActivity again = open(null, "post_id", "11");
        // A new screen fills the field with the saved password.
        assertEquals("1234", again.binding.passwordLayoutPasswordEt.getText().toString());
        // The password view's back icon finishes the screen.
        again.binding.passwordLayoutBackIcon.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void signInRequired() {
        PostActivity guest = open(null, "post_id", "12");
        // A guest is asked to sign in by a dialog and the rows stay hidden.
        assertTrue(dialog().contains("Please sign in to continue."));
        assertFalse(texts(guest.binding.postContainer).contains("Only for signed-in readers."));

        // User 2 is signed in and reads the rows.
        assertTrue(texts(open("2", "post_id", "12").binding.postContainer).contains("Only for signed-in readers."));
    }

    @Test
    public void subscriptionRequired() throws Exception {
        PostActivity guest = open(null, "post_id", "13");
        assertEquals(View.VISIBLE, guest.binding.subscribeView.getVisibility());
        String shown = screen(guest);
        assertTrue(shown.contains("Needs this subscription:"));
        // Only the plans this post accepts are listed: Monthly is, Yearly is not.
        assertTrue(texts(guest.binding.subscribeLayoutSubsRoot).contains("Monthly"));
        assertFalse(texts(guest.binding.subscribeLayoutSubsRoot).contains("Yearly"));
        assertTrue(shown.contains("Already bought a subscription? Sign in."));
        // The expired notice stays hidden for a guest.
        assertEquals(View.GONE, guest.binding.subscribeLayoutSubscribeExpired.getVisibility());

        // Preview: the server's preview rows; back leaves the preview, then the screen.
        guest.binding.subscribeLayoutPreview.performClick();
        assertEquals(View.VISIBLE, guest.binding.previewWarningCard.getVisibility());
        assertTrue(texts(guest.binding.postContainer).contains("The first lines of the story."));
        // The card's text has room (0 px wide, it made the card cover the preview) and the card lies below the
        // preview rows; its white text is readable on it.
        shadowOf(Looper.getMainLooper()).idle();
        // getGlobalVisibleRect is true only when some part of the text is on screen.
        assertTrue(guest.binding.previewWarningText.getGlobalVisibleRect(new Rect()) && bottom(guest.binding.postContainer) <= top(guest.binding.previewWarningCard));
        // 4.5:1 is the WCAG AA minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(guest.binding.previewWarningText.getCurrentTextColor(), guest.binding.previewWarningCard.getCardBackgroundColor().getDefaultColor()) >= 4.5);
        // The first back only leaves the preview: the subscribe view returns and the screen stays
        // open.
        guest.onBackPressed();
        assertEquals(View.VISIBLE, guest.binding.subscribeView.getVisibility());
        assertEquals(View.GONE, guest.binding.previewWarningCard.getVisibility());
        assertFalse(guest.isFinishing());

        // Buy: the checkout for the first plan that fits.
        guest.binding.subscribeLayoutBuyLayout.performClick();
        // The checkout was started for a result, so the intent is read from the result list.
        ShadowActivity.IntentForResult buy = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(GatewayActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("subscribe", buy.intent.getStringExtra("purchase_type"));
        // "1" is the plan that fits, the same "Monthly" one listed above.
        assertEquals("1", buy.intent.getStringExtra("type_id"));

        // Watch an ad: the ad stand-in has none, so the loading view goes again and the post stays closed.
        guest.binding.subscribeLayoutWatchAd.performClick();
        // Checked before the wait: the loading view shows at once on the click.
        assertEquals(View.VISIBLE, guest.binding.loadingView.getVisibility());
        waitFor(() -> guest.binding.loadingView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, guest.binding.subscribeView.getVisibility());

        // The sign-in link asks the guest to sign in.
        guest.binding.subscribeLayoutLogin.performClick();
        waitForText(guest, "Please sign in to continue.");

        // User 4 has an expired subscription. Being signed in, the user gets no sign-in link.
        PostActivity expired = open("4", "post_id", "13");
        assertEquals(View.VISIBLE, expired.binding.subscribeLayoutSubscribeExpired.getVisibility());
        assertTrue(screen(expired).contains("Your subscription has expired."));
        assertEquals(View.GONE, expired.binding.subscribeLayoutLogin.getVisibility());

        // The server records the subscription for user 3 before the screen opens, so the whole
        // post shows.
        server.buy("3", "subscribe", "1");
        PostActivity subscriber = open("3", "post_id", "13");
        assertEquals(View.GONE, subscriber.binding.subscribeView.getVisibility());
        assertTrue(texts(subscriber.binding.postContainer).contains("The whole story for subscribers."));
    }

    @Test
    public void singlePostPrice() throws Exception {
        PostActivity guest = open(null, "post_id", "14");
        assertEquals(View.VISIBLE, guest.binding.priceLayoutBackground.getVisibility());
        // Shown prices carry thousands separators, while the checkout extras below carry plain
        // digits. The discount is (50000 - 40000) / 50000 = 20%.
        assertEquals("40,000", guest.binding.price.getText().toString());
        assertEquals("50,000", guest.binding.priceOld.getText().toString());
        assertEquals("20%", guest.binding.discount.getText().toString());
        String rows = texts(guest.binding.postContainer);
        // A guest sees the preview rows with a paid-content row after them.
        assertTrue(rows.contains("A taste of the post."));
        assertTrue(rows.contains("Paid content"));

        guest.binding.buyBtnCard.performClick();
        ShadowActivity.IntentForResult buy = shadowOf(guest).getNextStartedActivityForResult();
        // The checkout's result comes back with this request code.
        assertEquals(2611, buy.requestCode);
        assertEquals("singlepost", buy.intent.getStringExtra("purchase_type"));
        assertEquals("14", buy.intent.getStringExtra("type_id"));
        assertEquals("50000", buy.intent.getStringExtra("single_post_price"));
        assertEquals("40000", buy.intent.getStringExtra("single_post_price_off"));
        // The checkout's answer: a cancelled one leaves the screen as it is, a paid one starts it again.
        shadowOf(guest).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled result leaves this instance alive.
        assertFalse(guest.isDestroyed());
        shadowOf(guest).receiveResult(buy.intent, Activity.RESULT_OK, null);
        // A paid result makes the screen start again, so the old instance is destroyed.
        waitFor(guest::isDestroyed);

        // With the post bought for user 3 on the server, the whole post shows, and the buy button
        // only says it is already bought.
        server.buy("3", "singlepost", "14");
        PostActivity buyer = open("3", "post_id", "14");
        assertTrue(texts(buyer.binding.postContainer).contains("The whole bought post."));
        buyer.binding.buyBtnCard.performClick();
        waitForText(buyer, "You have already bought this post.");
    }

    /**
     * Saves quiz answers on the device for quiz 7, as a JSON array of question and answer pairs.
     */
    private static void saveAnswers(String answers) {
        UserManager store = new UserManager(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("quiz_id", 7);
        values.put("data", answers);
        // A null where-clause deletes every row, so only this call's answers remain and earlier
        // tests leave nothing behind.
        store.database.db.delete("quiz_answers", null, null);
        store.database.db.insert("quiz_answers", null, values);
        // Closed here, because the screen opened next reads the same table.
        store.database.close();
    }

    @Test
    public void dependedQuizAnswerCodes() {
        // wrong_depended_quiz_id: the post shows.
        assertTrue(texts(open(null, "post_id", "17").binding.postContainer).contains("The quiz id is unknown."));

        // server_does_not_save_answers: the answers saved on the device decide (3 points each, 6 needed).
        PostActivity none = open(null, "post_id", "15");
        assertTrue(dialog().contains("Safety quiz"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        assertTrue(none.isFinishing());
        // The pair below passes with question 1 answered 2, so question 1's answer 2 is right and
        // these answers score 3 of the 6 needed.
        saveAnswers("[{\"question\":1,\"answer\":2},{\"question\":2,\"answer\":2}]");
        PostActivity low = open(null, "post_id", "15");
        assertTrue(dialog().contains("You need to pass a quiz before you can read this post."));
        // OK on the failed-quiz dialog finishes the screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertTrue(low.isFinishing());
        saveAnswers("[{\"question\":1,\"answer\":2},{\"question\":2,\"answer\":1}]");
        // Both answers right give 3 + 3 = 6 points, enough to read.
        assertTrue(texts(open(null, "post_id", "15").binding.postContainer).contains("Read after the safety quiz."));

        // The server keeps the answers: a guest is asked to sign in, a user without answers gets the quiz dialog.
        open(null, "post_id", "16");
        assertTrue(dialog().contains("Please sign in to continue."));
        // User 2 has no answers on the server, so the quiz dialog opens.
        open("2", "post_id", "16");
        assertTrue(dialog().contains("Rules quiz"));
        // server_have_answer: the user's score on the server decides.
        assertTrue(texts(open("3", "post_id", "16").binding.postContainer).contains("Read after the rules quiz."));
        // User 4 does not pass, so the quiz dialog opens again.
        open("4", "post_id", "16");
        assertTrue(dialog().contains("Rules quiz"));
    }

    @Test
    public void interstitialAdFallsBackToThePostTheHeaderImageShowsAndAMissingOneTheColour() {
        PostActivity activity = open(null, "post_id", "19");
        waitFor(() -> texts(activity.binding.postContainer).contains("Shown after the ad."));
        // This post hides the action bar icon.
        assertEquals(View.GONE, activity.binding.actionbarIcon.getVisibility());
        // The header image arrives after the rows, so the test waits until a bitmap is set.
        waitFor(() -> activity.binding.postsBackgroundImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, activity.binding.postsBackgroundImage.getVisibility());

        // Post 32's header image cannot be loaded: the image view goes away and the coloured
        // toolbar stays.
        PostActivity missing = open(null, "post_id", "32");
        waitFor(() -> missing.binding.postsBackgroundImage.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, missing.binding.collapsingToolbar.getVisibility());
    }

    @Test
    public void commentsBarIconWatchAdAndBack() {
        PostActivity activity = open(null, "post_id", "10");
        assertEquals("2 comments", activity.binding.commentsTv.getText().toString());
        assertEquals("Show comments", activity.binding.commentsTv2.getText().toString());
        // Comments are not served here, so the click shows a message.
        activity.binding.commentsLayout.performClick();
        waitForText(activity, "Comments are not available in this app.");

        // The action bar icon shares the post: a chooser wraps an intent whose text is the post's
        // title.
        activity.binding.actionbarIcon.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open post", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The loading view shows while the ad is asked for and goes away when none comes.
        activity.binding.pleaseWatchFullAdButton.performClick();
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        waitFor(() -> activity.binding.loadingView.getVisibility() == View.GONE);

        // The back icon finishes the screen.
        activity.binding.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void prevNextAtTheEndsOfTheList() {
        // Post 10 is first, 17 in the middle and 12 last.
        String list = "[{\"id\":10,\"title\":\"Open post\"},{\"id\":17,\"title\":\"Quiz post wrong id\"},{\"id\":12,\"title\":\"Members post\"}]";
        // "from_list" is "1", so the previous and next bar shows.
        PostActivity first = open("2", "post_id", "10", "from_list", "1", "list_array", list);
        assertEquals(View.VISIBLE, first.binding.jumpToNextLayout.getVisibility());
        // The first entry has no previous card, and its next card names the entry at index 1.
        assertEquals(View.GONE, first.binding.prevCard.getVisibility());
        assertEquals("Quiz post wrong id", first.binding.nextPostTitle.getText().toString());
        first.binding.nextCard.performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("17", next.getStringExtra("post_id"));
        // The list is passed on unchanged, so the next screen can move on from there.
        assertEquals(list, next.getStringExtra("list_array"));
        // The current screen finishes instead of staying under the next one.
        assertTrue(first.isFinishing());

        PostActivity last = open("2", "post_id", "12", "from_list", "1", "list_array", list);
        // The last entry has no next card, and its previous card is index 1 again.
        assertEquals(View.GONE, last.binding.nextCard.getVisibility());
        assertEquals("Quiz post wrong id", last.binding.prevPostTitle.getText().toString());
        last.binding.prevCard.performClick();
        assertEquals("17", shadowOf(last).getNextStartedActivity().getStringExtra("post_id"));

        // Without "from_list" the bar stays hidden.
        assertEquals(View.GONE, open("2", "post_id", "10").binding.jumpToNextLayout.getVisibility());
    }

    @Test
    public void directModes() {
        // The title and rows come from the extras, not from a post on the server.
        PostActivity data = open(null, "for_direct_data_show_only", "1", "direct_data_show_title", "Notice",
                "direct_data_show_data", "[{\"text\":{\"text\":\"Shown as given.\"}}]");
        assertEquals("Notice", data.binding.actionbarTitle.getText().toString());
        assertTrue(texts(data.binding.postContainer).contains("Shown as given."));
        // No share icon for data shown directly.
        assertEquals(View.GONE, data.binding.actionbarIcon.getVisibility());

        PostActivity form = open(null, "for_direct_form_present", "1", "form_id", "1");
        assertEquals("Form", form.binding.actionbarTitle.getText().toString());
        // The form's rows arrive after the screen settles, so the test waits for them.
        waitFor(() -> texts(form.binding.postContainer).contains("Contact us"));

        PostActivity poll = open(null, "for_direct_poll_present", "1", "poll_id", "1");
        assertEquals("Poll", poll.binding.actionbarTitle.getText().toString());
        waitFor(() -> texts(poll.binding.postContainer).contains("Which topic next?"));
    }
}
