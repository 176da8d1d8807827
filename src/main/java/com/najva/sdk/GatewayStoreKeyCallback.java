/*
 * Takes the key delivered by NativeStringParser, builds the BillingHelper from it and ends the
 * loading state, so pay is enabled only once billing can start.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Receives the store's public key from the parser: sets up the billing helper and enables pay.
 */
public class GatewayStoreKeyCallback implements NativeStringParser.ResultCallback {

    public final GatewayActivity activity;

    public GatewayStoreKeyCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        // The parser can answer after the screen is closed, and then nothing is created.
        if (activity.isDestroyed()) {
            return;
        }
        // The helper exists before pay is enabled, so a pay click always finds it.
        activity.billingHelper = new BillingHelper(activity, text);
        activity.views.loading.setVisibility(View.GONE);
        activity.views.loadingText.setVisibility(View.GONE);
        activity.views.loadingSecondText.setVisibility(View.GONE);
        // isBusy is cleared before pay is enabled.
        activity.isBusy = false;
        activity.setPayEnabled(true);
    }
}
