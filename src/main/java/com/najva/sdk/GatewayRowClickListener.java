/*
 * Turns a list of check boxes into a single choice. The clicked row's gateway becomes
 * GatewayActivity.gateway and is saved to preferences, and the coupon row is shown or hidden to
 * match.
 */
package com.najva.sdk;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.activities.GatewayActivity;

import java.util.ArrayList;

/**
 * Gateway row click: checks this row only, makes its gateway the chosen one (also in prefs) and
 * hides the coupon row for the store gateways.
 */
public class GatewayRowClickListener implements View.OnClickListener {

    public final GatewayActivity activity;
    /**
     * The boxes and gateways lists share positions, so index must be valid in both.
     */
    public final ArrayList<AppCompatCheckBox> checkBoxes;
    public final int index;
    public final ArrayList<GatewayItem> gateways;

    public GatewayRowClickListener(GatewayActivity activity, ArrayList<AppCompatCheckBox> checkBoxes, int index, ArrayList<GatewayItem> gateways) {
        this.activity = activity;
        this.checkBoxes = checkBoxes;
        this.index = index;
        this.gateways = gateways;
    }

    @Override
    public void onClick(View v) {
        // Every box is set, not just the clicked one, so exactly one stays checked, the same as a
        // radio group.
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(i == index);
        }
        activity.selectedIndex = index;
        activity.gateway = gateways.get(index).getCode();
        // The choice is persisted on every click.
        activity.prefs.sharedPreferences.edit().putString("gateway", activity.gateway).apply();

        // The coupon row is hidden for the two store gateways. Every other gateway leaves the row
        // to updateCouponRow.
        if (activity.gateway.equals("cafebazaar") || activity.gateway.equals("myket")) {
            activity.views.couponRow.setVisibility(View.GONE);
        } else {
            activity.updateCouponRow(false);
        }
    }
}
