/*
 * Runs the dialog's yes answer through GatewayActivity.removeCoupon, passing on the hideCouponForm
 * flag it was built with.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.GatewayActivity;

/**
 * Answer of the "remove the applied coupon?" dialog: on yes the coupon is dropped and the amounts
 * are restored; the entry field stays hidden when the toggle was turned off.
 */
public class GatewayCouponRemovalCallback implements DialogHelper.ButtonCallback {

    public final GatewayActivity activity;
    /**
     * This value is fixed when the dialog is created, so the answer acts on the toggle state from
     * that moment.
     */
    public final boolean hideCouponForm;

    public GatewayCouponRemovalCallback(GatewayActivity activity, boolean hideCouponForm) {
        this.activity = activity;
        this.hideCouponForm = hideCouponForm;
    }

    @Override
    public void onPositiveClick() {
        // Neutral and negative do nothing, which leaves the applied coupon in place.
        GatewayActivity.removeCoupon(activity, hideCouponForm);
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNegativeClick() {
    }
}
