package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Receives the store's public key from the parser: sets up the billing helper and enables pay.
 */
public class t85 implements NativeStringParser.ResultCallback {

    public final GatewayActivity a;

    public t85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void onResult(String text) {
        if (a.isDestroyed()) {
            return;
        }
        a.billingHelper = new sw5(a, text);
        a.views.loading.setVisibility(View.GONE);
        a.views.loadingText.setVisibility(View.GONE);
        a.views.loadingSecondText.setVisibility(View.GONE);
        a.showingFailure = false;
        a.setPayEnabled(true);
    }
}
