/*
 * Loads the JNIEncrypt native library when the class is first used. parse runs the native
 * parseNative step on the caller's thread, then posts the callback to the activity's UI thread
 * with the text that was passed in.
 */
package ir.almelix.mpapp.libraries;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** Hands a protected text through the native library's step to a callback on the main thread. */
public class NativeStringParser {
    static {
        System.loadLibrary("JNIEncrypt");
    }

    private final AppCompatActivity activity;

    public NativeStringParser(AppCompatActivity activity, OnlineDAO onlineDao) {
        this.activity = activity;
    }

    private native String parseNative(String text);

    public void parse(final String text, final ResultCallback cb) {
        parseNative(text);
        activity.runOnUiThread(() -> cb.onResult(text));
    }

    public interface ResultCallback {
        void onResult(String text);
    }
}
