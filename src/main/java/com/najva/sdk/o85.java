package com.najva.sdk;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.activities.GatewayActivity;

import java.util.ArrayList;

/**
 * Gateway row click: checks this row only, makes its gateway the chosen one (also in prefs) and
 * hides the coupon row for the store gateways.
 */
public class o85 implements View.OnClickListener {

    public final GatewayActivity a;
    public final ArrayList<AppCompatCheckBox> b;
    public final int c;
    public final ArrayList<gt5> d;

    public o85(GatewayActivity activity, ArrayList<AppCompatCheckBox> checkBoxes, int index, ArrayList<gt5> gateways) {
        this.a = activity;
        this.b = checkBoxes;
        this.c = index;
        this.d = gateways;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < b.size(); i++) {
            b.get(i).setChecked(i == c);
        }
        a.selectedIndex = c;
        a.gateway = d.get(c).getCode();
        a.prefs.a.edit().putString("gateway", a.gateway).apply();

        if (a.gateway.equals("cafebazaar") || a.gateway.equals("myket")) {
            a.views.couponRow.setVisibility(View.GONE);
        } else {
            a.updateCouponRow(false);
        }
    }
}
