package com.najva.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Licence image 4 of the checkout screen: opens its link from the config outside the app.
 */
public class n85 implements View.OnClickListener {

    public final GatewayActivity a;

    public n85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.themeSettings.getLicence4Link().trim())));
    }
}
