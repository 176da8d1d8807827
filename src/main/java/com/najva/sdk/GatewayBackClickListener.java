/*
 * Routes the checkout screen's back icon through GatewayActivity.handleBack, so the icon and the
 * hardware key leave the screen the same way.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Back icon of the checkout screen: leaves the way the hardware back key does.
 */
public class GatewayBackClickListener implements View.OnClickListener {

    public final GatewayActivity activity;

    public GatewayBackClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Going through handleBack keeps a single exit path for both kinds of back.
        activity.handleBack();
    }
}
