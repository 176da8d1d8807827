/*
 * Turns an action code from a screen into one response. For a subscription purchase it starts a
 * gateway activity and waits for its result. For sign-in or comments it shows a snackbar built
 * from the config's settings, the hosting activity and the parent view. Codes other than the three
 * matched do nothing.
 */
package com.najva.sdk;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;

import ir.wkdars.R;

/** Carries out an action that a screen names by its code. */
public class ActionHandler {
    public AppConfig appConfig;
    public UserManager userManager;
    public AppCompatActivity activity;
    public View parent;

    public ActionHandler(AppConfig config, UserManager userManager, AppCompatActivity activity, View parent) {
        appConfig = config;
        this.userManager = userManager;
        this.activity = activity;
        this.parent = parent;
    }

    public void handleAction(String code, String data) {
        switch (code) {
            case "104": {
                // Buy a subscription: data lists the ids that fit, such as ["2","5"]; the first is bought.
                Intent intent = new Intent().setClassName(activity, "ir.almelix.mpapp.activities.GatewayActivity");
                intent.putExtra("purchase_type", "subscribe");
                // data must be a JSON array with at least one element. Malformed JSON, a non-array
                // or an empty array throws instead of starting the purchase.
                intent.putExtra("type_id", JsonParser.parseString(data).getAsJsonArray().get(0).getAsString());
                // The result comes back to this activity's onActivityResult with request code
                // 2611, which that handler must match.
                activity.startActivityForResult(intent, 2611);
                break;
            }
            case "105":
                // Sign in: this app has no sign-in screen of its own, so it says that signing in is needed.
                AppUtils.showSnackbar(appConfig.getSettings(), activity, parent, appConfig.getTexts().getSignInRequired());
                break;
            case "119":
                // The comments of the post whose id is data: this app has no comments screen.
                AppUtils.showSnackbar(appConfig.getSettings(), activity, parent, activity.getString(R.string.comments_unavailable));
                break;
        }
    }
}
