package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * End of a store purchase flow: a paid purchase keeps its token and is checked with the server,
 * an unpaid one shows the store's message.
 */
public class i85 implements sw5.d {

    public final GatewayActivity a;

    public i85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void a(boolean purchased, String purchaseToken, String message) {
        if (a.isDestroyed()) {
            return;
        }
        if (purchased) {
            a.prefs.a.edit().putString("purchase_token", purchaseToken).apply();
            a.checkPendingPurchase(false);
        } else {
            a.showStatus(message);
        }
    }
}
