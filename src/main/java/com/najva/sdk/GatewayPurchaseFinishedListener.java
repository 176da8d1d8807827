/*
 * Handles the result of the store billing flow. A paid purchase stores its token next to the
 * pending-purchase record that GatewayPayClickListener saved and then runs checkPendingPurchase.
 * An unpaid one only shows the message.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * End of a store purchase flow: a paid purchase keeps its token and is checked with the server,
 * an unpaid one shows the store's message.
 */
public class GatewayPurchaseFinishedListener implements BillingHelper.PurchaseFinishedListener {

    public final GatewayActivity activity;

    public GatewayPurchaseFinishedListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(boolean purchased, String purchaseToken, String message) {
        // The billing flow can end after the screen was destroyed, and then nothing is stored or
        // shown.
        if (activity.isDestroyed()) {
            return;
        }
        if (purchased) {
            // The token is saved before the check, so checkPendingPurchase can read it from the
            // same preferences.
            activity.prefs.sharedPreferences.edit().putString("purchase_token", purchaseToken).apply();
            activity.checkPendingPurchase(false);
        } else {
            activity.showStatus(message);
        }
    }
}
