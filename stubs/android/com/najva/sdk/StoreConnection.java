// Stand-in for the connection to the store app's billing service (cafebazaar, myket): answers unpaid.
package com.najva.sdk;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class StoreConnection {

    /** Set only by a test's own Java call: the token the next purchase flow answers paid with. */
    public static String paidToken = null;

    public void launchPurchaseFlow(Context context, AppCompatActivity activity, String sku, String itemType, BillingHelper.PurchaseFinishedListener listener, String payload) {
        if (paidToken != null) {
            listener.onPurchaseFinished(true, paidToken, "");
        } else {
            listener.onPurchaseFinished(false, "", "The store did not complete the purchase of " + sku + ".");
        }
    }

    public void dispose(Context context) {
    }
}
