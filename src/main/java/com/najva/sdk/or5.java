package com.najva.sdk;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;

import ir.wkdars.R;

/** Carries out an action that a screen names by its code. */
public class or5 {
    public AppConfig a;
    public xk5 b;
    public AppCompatActivity c;
    public View d;

    public or5(AppConfig config, xk5 userManager, AppCompatActivity activity, View parent) {
        a = config;
        b = userManager;
        c = activity;
        d = parent;
    }

    public void a(String code, String data) {
        switch (code) {
            case "104": {
                // Buy a subscription: data lists the ids that fit, such as ["2","5"]; the first is bought.
                Intent intent = new Intent().setClassName(c, "ir.almelix.mpapp.activities.GatewayActivity");
                intent.putExtra("purchase_type", "subscribe");
                intent.putExtra("type_id", JsonParser.parseString(data).getAsJsonArray().get(0).getAsString());
                c.startActivityForResult(intent, 2611);
                break;
            }
            case "105":
                // Sign in: this app has no sign-in screen of its own, so it says that signing in is needed.
                aq5.W(a.getSettings(), c, d, a.getTexts().getSignInRequired());
                break;
            case "119":
                // The comments of the post whose id is data: this app has no comments screen.
                aq5.W(a.getSettings(), c, d, c.getString(R.string.comments_unavailable));
                break;
        }
    }
}
