package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Answer of the "remove the applied coupon?" dialog: on yes the coupon is dropped and the amounts
 * are restored; the entry field stays hidden when the toggle was turned off.
 */
public class r85 implements fq5.j {

    public final GatewayActivity a;
    public final boolean b;

    public r85(GatewayActivity activity, boolean useOldCoupon) {
        this.a = activity;
        this.b = useOldCoupon;
    }

    @Override
    public void a() {
        GatewayActivity.resetView(a, b);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
