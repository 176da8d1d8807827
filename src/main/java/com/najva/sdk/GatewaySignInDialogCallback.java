/*
 * Handles the checkout screen's sign-in prompt: positive closes the screen, neutral starts the
 * app's sign-in action, and negative does nothing.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Answer of the sign-in prompt of the checkout screen: sign in through the app's action, or
 * leave the screen, since paying needs a signed-in user.
 */
public class GatewaySignInDialogCallback implements DialogHelper.ButtonCallback {

    public final GatewayActivity activity;

    public GatewaySignInDialogCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.finish();
    }

    @Override
    public void onNeutralClick() {
        // A new ActionHandler is built on each click, using the activity's config, user manager
        // and root view, and it runs action "105" with an empty argument.
        new ActionHandler(activity.appConfig, activity.userManager, activity, activity.views.root).handleAction("105", "");
    }

    @Override
    public void onNegativeClick() {
    }
}
