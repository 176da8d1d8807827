package com.najva.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Licence image 2 of the checkout screen: opens its link from the config outside the app.
 */
public class l85 implements View.OnClickListener {

    public final GatewayActivity a;

    public l85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.themeSettings.getLicence2Link().trim())));
    }
}
