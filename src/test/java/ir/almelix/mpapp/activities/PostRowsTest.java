/*
 * Exercises how PostActivity builds and drives a post's rows. Each test opens a post from the
 * shared test server through the launcher and waits until loading ends and at least one row is in
 * the container. The tests check every row type and a button row's checkout, the audio rows'
 * VoicePlayer objects with the sticky bar, saved positions, load failures, find-in-page across
 * rows, and the messages for unsupported, empty or non-array content. ShadowMediaPlayer supplies
 * durations or failures for audio URLs, which must be registered before the post opens, and the
 * last screen's controller is paused after each test.
 */
package ir.almelix.mpapp.activities;

import static ir.almelix.mpapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.piasy.biv.view.BigImageView;
import com.google.android.material.snackbar.Snackbar;
import com.najva.sdk.AppPreferences;

import ir.almelix.mpapp.TestSupport;
import ir.almelix.mpapp.libraries.VoicePlayer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PostRowsTest {
    @ClassRule
    public static final TestSupport.Server server = new TestSupport.Server();

    /**
     * Post 30's two audio rows play these URLs, so media info and failures are registered under
     * them.
     */
    private static final String FIRST = "http://localhost/audio/first.mp3";
    private static final String SECOND = "http://localhost/audio/second.mp3";

    /**
     * The controller of the screen opened last; each open() replaces it, so only that screen is
     * paused.
     */
    private ActivityController<PostActivity> controller;

    /** Opens the post through the launcher, as the start command does, and waits until its rows show. */
    private PostActivity open(String postId) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("screen", "PostActivity").putExtra("post_id", postId);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        waitFor(launcher::isFinishing);
        // The controller is kept so tests and stopPlayers() can pause this screen.
        controller = Robolectric.buildActivity(PostActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        PostActivity activity = controller.get();
        // Rows are added after the loading view hides, so both conditions are needed.
        waitFor(() -> activity.binding.loadingView.getVisibility() == View.GONE && activity.binding.postContainer.getChildCount() > 0);
        return activity;
    }

    @After
    public void stopPlayers() {
        // Null when the test never opened a screen.
        if (controller != null) controller.pause();
    }

    /**
     * Unlike PostActivityTest.texts, a TextView's own text counts even when hidden; only the
     * children of a non-visible group are skipped.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static int count(View view, Class<?> type) {
        // Counts the view itself and all descendants, visible or not.
        int found = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found += count(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    private static void idle(int millis) {
        // idle(0) runs only what is already due, while a positive value moves the clock on first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String snackbar(PostActivity activity) {
        // Waits until the voice error message shows anywhere on the screen, then returns all its
        // text.
        waitFor(() -> texts(activity.binding.root).contains("Voice Error"));
        return texts(activity.binding.root);
    }

    private static void media(String url, int duration) {
        // MediaInfo takes the duration in milliseconds and a preparation delay, here 0, so
        // preparing finishes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    @Test
    public void everyRowTypeShowsAndButtonsDoTheirAction() {
        PostActivity activity = open("30");
        // The poll and form rows load later, so the test waits until their texts show.
        waitFor(() -> texts(activity.binding.postContainer).contains("Gardening") && texts(activity.binding.postContainer).contains("Email"));
        String shown = texts(activity.binding.postContainer);
        for (String text : new String[]{"Every kind of row", "Apples are red. Green apples are sour.", "Fruit", "Pear",
                "First track", "Second track", "Subscribe", "Sign in", "Comments", "Which topic next?", "Travel",
                "Contact us", "Message", "The last apple."}) {
            assertTrue(text, shown.contains(text));
        }
        // One VoicePlayer per audio row, and the post has two.
        assertEquals(2, activity.voicePlayers.size());
        assertEquals(1, count(activity.binding.postContainer, BigImageView.class));
        // image, image_raw, image_dual (2), gif, gif_dual (2), image_slider (3), and the image_zoom's own
        assertEquals(11, count(activity.binding.postContainer, android.widget.ImageView.class) - count(activity.binding.postContainer, com.mikepenz.iconics.view.IconicsImageView.class));

        // The sixth row's text is a button that opens the checkout for type "1".
        activity.postRows.get(5).textView.performClick();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(GatewayActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("1", checkout.getStringExtra("type_id"));
    }

    @Test
    public void audioPlaysPausesSeeksAndFollowsTheStickyBar() {
        media(FIRST, 60000);
        media(SECOND, 30000);
        PostActivity activity = open("30");
        VoicePlayer first = activity.voicePlayers.get(0);
        VoicePlayer second = activity.voicePlayers.get(1);
        // The sticky bar stays hidden until something plays.
        assertEquals(View.GONE, activity.binding.stickyVoiceLayout.getVisibility());

        first.binding.voicePlaypause.performClick();
        waitFor(first::isPlaying);
        assertEquals(View.VISIBLE, activity.binding.stickyVoiceLayout.getVisibility());
        assertEquals("First track", activity.binding.stickyVoiceCaption.getText().toString());
        // The seek bar's maximum is the track's length in milliseconds.
        assertEquals(60000, first.binding.voiceSeekbar.getMax());

        // Skip next shows because a later audio row exists.
        assertEquals(View.VISIBLE, activity.binding.stickyVoiceSkipNext.getVisibility());
        activity.binding.stickyVoiceSkipNext.performClick();
        waitFor(second::isPlaying);
        // Starting one player stops the other.
        assertFalse(first.isPlaying());
        assertEquals("Second track", activity.binding.stickyVoiceCaption.getText().toString());
        activity.binding.stickyVoiceLayout.performClick();
        // 1.5 seconds lets the scroll to the playing row and the highlight's timeout both run.
        idle(1500);
        assertTrue(activity.binding.postContainerScrollview.getScrollY() > 0);
        assertEquals(View.GONE, second.binding.voiceHighlight.getVisibility());
        // The skip above scrolled and highlighted too: the bar's own click highlights the playing row again.
        activity.binding.stickyVoiceLayout.performClick();
        assertEquals(View.VISIBLE, second.binding.voiceHighlight.getVisibility());
        idle(1500);

        // The listener is called directly with fromUser true, as a drag would do. 12000 ms shows
        // as "00:12".
        shadowOf(second.binding.voiceSeekbar).getOnSeekBarChangeListener().onProgressChanged(second.binding.voiceSeekbar, 12000, true);
        assertEquals("00:12", second.binding.voicePosition.getText().toString());
        // Runs the posted seek before the player's position is read.
        idle(0);
        assertEquals(12000, second.getCurrentPosition());

        activity.binding.stickyVoicePlaypause.performClick();
        assertFalse(second.isPlaying());
        activity.binding.stickyVoicePlaypause.performClick();
        assertTrue(second.isPlaying());

        // From 12 s a 30 s track ends 18 s later, so 20 s pass its end: it stops and goes back to
        // 0.
        idle(20000);
        assertFalse(second.isPlaying());
        assertEquals(0, second.getCurrentPosition());

        // Skip previous from the second row plays the first.
        activity.binding.stickyVoiceSkipPrevious.performClick();
        waitFor(first::isPlaying);
        // Close stops playback and hides the bar.
        activity.binding.stickyVoiceClose.performClick();
        assertFalse(first.isPlaying());
        assertEquals(View.GONE, activity.binding.stickyVoiceLayout.getVisibility());
    }

    @Test
    public void aSoundThatCannotLoadResetsItsPlayer() {
        // Setting the data source for this URL throws, so the first row cannot load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(FIRST), new IOException("no such file"));
        PostActivity activity = open("30");
        VoicePlayer first = activity.voicePlayers.get(0);
        first.binding.voicePlaypause.performClick();
        assertTrue(snackbar(activity).contains("Voice Error"));
        // prepared stays false, so a later click loads again, and the play button returns with the
        // spinner hidden.
        assertFalse(first.prepared);
        assertEquals(View.VISIBLE, first.binding.voicePlaypause.getVisibility());
        assertEquals(View.GONE, first.binding.voiceLoading.getVisibility());
    }

    @Test
    public void thePositionIsSavedOnPauseAndPlayedFromNextTime() {
        media(FIRST, 60000);
        PostActivity activity = open("30");
        VoicePlayer first = activity.voicePlayers.get(0);
        first.binding.voicePlaypause.performClick();
        waitFor(first::isPlaying);
        first.seekTo(25000);
        // Runs the posted seek so the position is 25000 before the pause.
        idle(0);
        // Pausing saves each row's position under "VoiceSeekPos", the post id, "-" and the row
        // index: row 0 at 25000, and row 1, never played, at 0.
        controller.pause();
        assertEquals("25000", new AppPreferences(activity).getString("VoiceSeekPos30-0"));
        assertEquals("0", new AppPreferences(activity).getString("VoiceSeekPos30-1"));

        PostActivity again = open("30");
        VoicePlayer restored = again.voicePlayers.get(0);
        // The saved position is applied on opening, before play.
        assertEquals(25000, restored.getCurrentPosition());
        restored.binding.voicePlaypause.performClick();
        waitFor(restored::isPlaying);
        // It plays on from the saved position; a frame drawn meanwhile may move the test clock a few ms.
        int playing = restored.mediaPlayer.getCurrentPosition();
        // A window of 25000 to 25999 leaves room for those few milliseconds.
        assertTrue(String.valueOf(playing), playing >= 25000 && playing < 26000);
    }

    @Test
    public void findInPageCountsAcrossRowsStopsAtTheEndsScrollsAndResets() {
        PostActivity activity = open("30");
        assertEquals(View.VISIBLE, activity.binding.findInPageLayout.getVisibility());
        // Across rows: "Apples", "apples" (text), "Apple" (table), "apple" (last text); none in the title.
        activity.binding.findInPageEt.setText("pple");
        // Up is disabled before the first match is chosen, yet clicking it still selects match 1.
        assertFalse(activity.binding.findInPageUp.isEnabled());
        activity.binding.findInPageUp.performClick();
        assertEquals("1/4", activity.binding.findInPageResult.getText().toString());
        // Five clicks down from 1 stop at 4/4: the count does not wrap around.
        for (int i = 0; i < 5; i++) activity.binding.findInPageDown.performClick();
        assertEquals("4/4", activity.binding.findInPageResult.getText().toString());
        // One second lets the scroll to the last match run.
        idle(1000);
        assertTrue(activity.binding.postContainerScrollview.getScrollY() > 0);
        // The header collapsed: the last match, at the post's end, shows above the find bar.
        View last = activity.binding.postContainer.getChildAt(activity.binding.postContainer.getChildCount() - 1);
        assertTrue(texts(last).contains("The last apple."));
        assertTrue(PostActivityTest.bottom(last) <= PostActivityTest.top(activity.binding.findInPageLayout));
        // Down is disabled at the last match, and up goes back to 3.
        assertFalse(activity.binding.findInPageDown.isEnabled());
        activity.binding.findInPageUp.performClick();
        assertEquals("3/4", activity.binding.findInPageResult.getText().toString());
        assertTrue(activity.binding.findInPageDown.isEnabled() && activity.binding.findInPageUp.isEnabled());

        activity.binding.findInPageEt.setText("banana");
        // No match shows 0/0 and disables both arrows.
        assertEquals("0/0", activity.binding.findInPageResult.getText().toString());
        assertFalse(activity.binding.findInPageDown.isEnabled() || activity.binding.findInPageUp.isEnabled());

        activity.binding.findInPageEt.setText("Apple");
        // Clearing empties both the field and the result.
        activity.binding.findInPageClearText.performClick();
        assertEquals("", activity.binding.findInPageEt.getText().toString());
        assertEquals("", activity.binding.findInPageResult.getText().toString());
        // Closing hides the find bar.
        activity.binding.findInPageClose.performClick();
        assertEquals(View.GONE, activity.binding.findInPageLayout.getVisibility());
    }

    @Test
    public void unknownAndEmptyRowsShowTheirMessageAndTheOthersStill() {
        PostActivity activity = open("31");
        String shown = texts(activity.binding.postContainer);
        // An unknown row type shows a message naming its type.
        assertTrue(shown.contains("Post Row Is Not Supported | Type: chart"));
        // A table row with no data names its type in the empty-data message.
        assertTrue(shown.contains("table Error: Empty Json, please enter data in json"));
        // A row that is an empty object has no type to name.
        assertTrue(shown.contains("\n Error: Empty Json, please enter data in json"));
        // Rows after the failing ones are still built.
        assertTrue(shown.contains("Still shown"));
    }

    @Test
    public void aPostTextThatIsNoJsonArrayShowsTheMessage() {
        PostActivity activity = open("32");
        // A post text that is not a JSON array shows the unknown-row message with the raw text on
        // the next line.
        assertTrue(texts(activity.binding.postContainer).contains(activity.strings.getUnknownRow() + "\nJust words, no rows"));
    }
}
