/*
 * Builds one Retrofit instance with Gson conversion, reading the server address from the api.url
 * system property, and reports the outcome through Callback rather than by throwing.
 */
package ir.almelix.mpapp.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MajorAPIClient {

    public Retrofit retrofit;

    public interface Callback {
        void onResult(Retrofit retrofit, String error);
    }

    /**
     * Builds Retrofit on the server address setting and hands it, or the error text, to callback on the
     * main thread once this constructor has returned. Answers to its calls also arrive on the main thread.
     */
    public MajorAPIClient(Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "http://127.0.0.1:8765/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
            handler.post(() -> callback.onResult(retrofit, null));
        } catch (IllegalArgumentException e) {
            // Retrofit rejects a malformed address, or one whose path does not end in a slash,
            // with IllegalArgumentException; the message then reaches the callback with a null
            // Retrofit.
            handler.post(() -> callback.onResult(null, e.getMessage()));
        }
    }
}
