package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Answer of the sign-in prompt of the checkout screen: sign in through the app's action, or
 * leave the screen, since paying needs a signed-in user.
 */
public class v85 implements fq5.j {

    public final GatewayActivity activity;

    public v85(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.finish();
    }

    @Override
    public void onNeutralClick() {
        new or5(activity.appConfig, activity.userManager, activity, activity.views.root).handleAction("105", "");
    }

    @Override
    public void onNegativeClick() {
    }
}
