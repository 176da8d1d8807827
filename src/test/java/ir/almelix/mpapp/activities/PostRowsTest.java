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
import com.najva.sdk.vm5;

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

    private static final String FIRST = "http://localhost/audio/first.mp3";
    private static final String SECOND = "http://localhost/audio/second.mp3";

    private ActivityController<PostActivity> controller;

    /** Opens the post through the launcher, as the start command does, and waits until its rows show. */
    private PostActivity open(String postId) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("screen", "PostActivity").putExtra("post_id", postId);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).setup().get();
        waitFor(launcher::isFinishing);
        controller = Robolectric.buildActivity(PostActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        PostActivity activity = controller.get();
        waitFor(() -> activity.binding.N.getVisibility() == View.GONE && activity.binding.f0.getChildCount() > 0);
        return activity;
    }

    @After
    public void stopPlayers() {
        if (controller != null) controller.pause();
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static int count(View view, Class<?> type) {
        int found = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found += count(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String snackbar(PostActivity activity) {
        waitFor(() -> texts(activity.binding.s0).contains("Voice Error"));
        return texts(activity.binding.s0);
    }

    private static void media(String url, int duration) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    @Test
    public void everyRowTypeShowsAndButtonsDoTheirAction() {
        PostActivity activity = open("30");
        waitFor(() -> texts(activity.binding.f0).contains("Gardening") && texts(activity.binding.f0).contains("Email"));
        String shown = texts(activity.binding.f0);
        for (String text : new String[]{"Every kind of row", "Apples are red. Green apples are sour.", "Fruit", "Pear",
                "First track", "Second track", "Subscribe", "Sign in", "Comments", "Which topic next?", "Travel",
                "Contact us", "Message", "The last apple."}) {
            assertTrue(text, shown.contains(text));
        }
        assertEquals(2, activity.voicePlayers.size());
        assertEquals(1, count(activity.binding.f0, BigImageView.class));
        // image, image_raw, image_dual (2), gif, gif_dual (2), image_slider (3), and the image_zoom's own
        assertEquals(11, count(activity.binding.f0, android.widget.ImageView.class) - count(activity.binding.f0, com.mikepenz.iconics.view.IconicsImageView.class));

        activity.postRows.get(5).b.performClick();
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
        assertEquals(View.GONE, activity.binding.w0.getVisibility());

        first.binding.e.performClick();
        waitFor(first::isPlaying);
        assertEquals(View.VISIBLE, activity.binding.w0.getVisibility());
        assertEquals("First track", activity.binding.t0.getText().toString());
        assertEquals(60000, first.binding.g.getMax());

        assertEquals(View.VISIBLE, activity.binding.z0.getVisibility());
        activity.binding.z0.performClick();
        waitFor(second::isPlaying);
        assertFalse(first.isPlaying());
        assertEquals("Second track", activity.binding.t0.getText().toString());
        activity.binding.w0.performClick();
        idle(1500);
        assertTrue(activity.binding.g0.getScrollY() > 0);
        assertEquals(View.GONE, second.binding.c.getVisibility());
        // The skip above scrolled and highlighted too: the bar's own click highlights the playing row again.
        activity.binding.w0.performClick();
        assertEquals(View.VISIBLE, second.binding.c.getVisibility());
        idle(1500);

        shadowOf(second.binding.g).getOnSeekBarChangeListener().onProgressChanged(second.binding.g, 12000, true);
        assertEquals("00:12", second.binding.f.getText().toString());
        idle(0);
        assertEquals(12000, second.getCurrentPosition());

        activity.binding.y0.performClick();
        assertFalse(second.isPlaying());
        activity.binding.y0.performClick();
        assertTrue(second.isPlaying());

        idle(20000);
        assertFalse(second.isPlaying());
        assertEquals(0, second.getCurrentPosition());

        activity.binding.A0.performClick();
        waitFor(first::isPlaying);
        activity.binding.u0.performClick();
        assertFalse(first.isPlaying());
        assertEquals(View.GONE, activity.binding.w0.getVisibility());
    }

    @Test
    public void aSoundThatCannotLoadResetsItsPlayer() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(FIRST), new IOException("no such file"));
        PostActivity activity = open("30");
        VoicePlayer first = activity.voicePlayers.get(0);
        first.binding.e.performClick();
        assertTrue(snackbar(activity).contains("Voice Error"));
        assertFalse(first.prepared);
        assertEquals(View.VISIBLE, first.binding.e.getVisibility());
        assertEquals(View.GONE, first.binding.d.getVisibility());
    }

    @Test
    public void thePositionIsSavedOnPauseAndPlayedFromNextTime() {
        media(FIRST, 60000);
        PostActivity activity = open("30");
        VoicePlayer first = activity.voicePlayers.get(0);
        first.binding.e.performClick();
        waitFor(first::isPlaying);
        first.seekTo(25000);
        idle(0);
        controller.pause();
        assertEquals("25000", new vm5(activity).a("VoiceSeekPos30-0"));
        assertEquals("0", new vm5(activity).a("VoiceSeekPos30-1"));

        PostActivity again = open("30");
        VoicePlayer restored = again.voicePlayers.get(0);
        assertEquals(25000, restored.getCurrentPosition());
        restored.binding.e.performClick();
        waitFor(restored::isPlaying);
        // It plays on from the saved position; a frame drawn meanwhile may move the test clock a few ms.
        int playing = restored.mediaPlayer.getCurrentPosition();
        assertTrue(String.valueOf(playing), playing >= 25000 && playing < 26000);
    }

    @Test
    public void findInPageCountsAcrossRowsStopsAtTheEndsScrollsAndResets() {
        PostActivity activity = open("30");
        assertEquals(View.VISIBLE, activity.binding.A.getVisibility());
        // Across rows: "Apples", "apples" (text), "Apple" (table), "apple" (last text); none in the title.
        activity.binding.z.setText("pple");
        assertFalse(activity.binding.D.isEnabled());
        activity.binding.D.performClick();
        assertEquals("1/4", activity.binding.C.getText().toString());
        for (int i = 0; i < 5; i++) activity.binding.y.performClick();
        assertEquals("4/4", activity.binding.C.getText().toString());
        idle(1000);
        assertTrue(activity.binding.g0.getScrollY() > 0);
        // The header collapsed: the last match, at the post's end, shows above the find bar.
        View last = activity.binding.f0.getChildAt(activity.binding.f0.getChildCount() - 1);
        assertTrue(texts(last).contains("The last apple."));
        assertTrue(PostActivityTest.bottom(last) <= PostActivityTest.top(activity.binding.A));
        assertFalse(activity.binding.y.isEnabled());
        activity.binding.D.performClick();
        assertEquals("3/4", activity.binding.C.getText().toString());
        assertTrue(activity.binding.y.isEnabled() && activity.binding.D.isEnabled());

        activity.binding.z.setText("banana");
        assertEquals("0/0", activity.binding.C.getText().toString());
        assertFalse(activity.binding.y.isEnabled() || activity.binding.D.isEnabled());

        activity.binding.z.setText("Apple");
        activity.binding.v.performClick();
        assertEquals("", activity.binding.z.getText().toString());
        assertEquals("", activity.binding.C.getText().toString());
        activity.binding.w.performClick();
        assertEquals(View.GONE, activity.binding.A.getVisibility());
    }

    @Test
    public void unknownAndEmptyRowsShowTheirMessageAndTheOthersStill() {
        PostActivity activity = open("31");
        String shown = texts(activity.binding.f0);
        assertTrue(shown.contains("Post Row Is Not Supported | Type: chart"));
        assertTrue(shown.contains("table Error: Empty Json, please enter data in json"));
        // A row that is an empty object has no type to name.
        assertTrue(shown.contains("\n Error: Empty Json, please enter data in json"));
        assertTrue(shown.contains("Still shown"));
    }

    @Test
    public void aPostTextThatIsNoJsonArrayShowsTheMessage() {
        PostActivity activity = open("32");
        assertTrue(texts(activity.binding.f0).contains(activity.strings.getUnknownRow() + "\nJust words, no rows"));
    }
}
