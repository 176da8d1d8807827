/*
 * Opens the fourth licence link from the theme settings with a view intent, so the system picks
 * the app that handles the URI.
 */
package com.najva.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Licence image 4 of the checkout screen: opens its link from the config outside the app.
 */
public class GatewayLicence4ClickListener implements View.OnClickListener {

    public final GatewayActivity activity;

    public GatewayLicence4ClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming drops stray whitespace around the configured link before it is parsed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.themeSettings.getLicence4Link().trim())));
    }
}
