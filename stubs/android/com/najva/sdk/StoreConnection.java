// Stand-in for the connection to the store app's billing service (cafebazaar, myket): answers unpaid.
package com.najva.sdk;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class StoreConnection {

    /** Set only by a test's own Java call: the token the next purchase flow answers paid with. */
    public static String paidToken = null;

    public void h(Context context, AppCompatActivity activity, String sku, String itemType, sw5.d listener, String payload) {
        if (paidToken != null) {
            listener.a(true, paidToken, "");
        } else {
            listener.a(false, "", "The store did not complete the purchase of " + sku + ".");
        }
    }

    public void b(Context context) {
    }
}
