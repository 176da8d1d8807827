// Stand-in for the Tapsell Plus 1.x ad SDK: there is no ad to show, so every request answers with its error.
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TapsellPlus {
    static final String NO_AD = "No ad available";

    public static void requestInterstitial(Activity activity, String zoneId, AdRequestCallback callback) {
        answer(callback);
    }

    public static void requestRewardedVideo(Activity activity, String zoneId, AdRequestCallback callback) {
        answer(callback);
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD));
    }

    /**
     * Never calls response: every request fails, posted to the main thread, where the SDK can
     * deliver an ad.
     */
    private static void answer(AdRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error(NO_AD));
    }
}
