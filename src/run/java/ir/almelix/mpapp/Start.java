/*
 * Shows one app screen without a device by running a single Robolectric test from a plain main
 * method. main passes its arguments through the start.args property and exits with 0 or 1. The
 * test starts the stub server on a free port, points api.url at it and fills the launcher intent.
 * It lets the launcher load the config, then builds whatever activity the launcher started. The
 * screen's visible texts go to standard output and its drawing to a PNG.
 */
package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.najva.sdk.Quiz;
import com.najva.sdk.UserManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import ir.almelix.mpapp.activities.LauncherActivity;
import stubserver.StubServer;

/**
 * The start command: starts the stub server, runs the launcher under Robolectric with the screen, its extras
 * (key=value, or key:int=value), an optional user_id=ID and an optional cache_quiz=FILE (a quiz to cache first), lets the screen settle, prints the texts it shows
 * and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class Start {

    public static void main(String[] args) {
        // The test below runs in Robolectric's own class loader: the arguments reach it as a system property.
        System.setProperty("start.args", String.join("\n", args));
        // Request.method runs only the start test, and each failure's trace goes to standard
        // error.
        Result result = new JUnitCore().run(Request.method(Start.class, "start"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // This must be set before the launcher is built, since MajorAPIClient reads api.url when
        // it is constructed.
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
        String[] arguments = System.getProperty("start.args").split("\n");
        Intent intent = new Intent().putExtra("screen", arguments[0]);
        for (int i = 1; i < arguments.length; i++) {
            // Splitting with a limit of 2 keeps any further = in the value; for example,
            // count:int=3 becomes the int extra count with 3, and title=a=b becomes the string
            // extra title with a=b.
            String[] pair = arguments[i].split("=", 2);
            // The quiz is cached before the launcher starts, so the screen finds it in the store.
            if (pair[0].equals("cache_quiz")) cacheQuiz(pair[1]);
            else if (pair[0].endsWith(":int")) intent.putExtra(pair[0].substring(0, pair[0].length() - 4), Integer.parseInt(pair[1]));
            else intent.putExtra(pair[0], pair[1]);
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        settle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // When the launcher started nothing, for example after an error or without a screen, the
        // launcher itself is printed and drawn; otherwise the class named in the started intent is
        // built with that intent.
        Activity screen = next == null ? launcher
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which the w400dp-h760dp qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
        server.stop();
    }

    /** Caches the quiz of a JSON file (cache_quiz=FILE) the way the quiz screens store one. */
    private static void cacheQuiz(String file) throws Exception {
        UserManager store = new UserManager(RuntimeEnvironment.getApplication());
        store.cacheQuiz(new Gson().fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Quiz.class));
        store.database.close();
    }

    /** Runs the main looper for three seconds, so that the server's answers arrive and the screen settles. */
    private static void settle() throws InterruptedException {
        // Each of the 60 rounds runs every queued main-looper task, then sleeps 50 ms so answers
        // from background threads can be posted.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, and empty texts are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
