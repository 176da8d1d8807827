package com.najva.sdk;

import android.transition.TransitionManager;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

/**
 * Coupon submit: asks the server for the coupon's discount on this purchase; an applied coupon
 * shows the discount and the new amounts and locks the field and the toggle until resetView.
 */
public class s85 implements View.OnClickListener {

    public final GatewayActivity a;

    public s85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        final String coupon = a.views.couponEt.getText().toString().trim();
        if (coupon.equals("")) {
            aq5.W(a.themeSettings, a.activity, a.views.root, a.strings.getCouponHint());
            return;
        }
        a.views.couponSubmit.setVisibility(View.GONE);
        a.views.couponLoading.setVisibility(View.VISIBLE);

        a.onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {
            @Override
            public void onError(ApiError error) {
                if (!a.isDestroyed()) {
                    a.views.couponLoading.setVisibility(View.GONE);
                    a.views.couponSubmit.setVisibility(View.VISIBLE);
                    aq5.W(a.themeSettings, a.activity, a.views.root, error.getMessage());
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (a.isDestroyed()) {
                    return;
                }
                int discount = aq5.H(result.getDetails());
                a.couponText = coupon;
                a.hasCoupon = true;
                a.finalPrice = a.basePrice - discount;

                a.views.couponLoading.setVisibility(View.GONE);
                a.views.couponEnterLayout.setVisibility(View.GONE);
                a.views.doneCouponLayout.setVisibility(View.VISIBLE);
                a.views.couponStatusText.setText(result.getMessage());
                a.views.couponDiscountValue.setText(aq5.X(a.themeSettings, discount));
                a.views.couponToggle.setEnabled(false);
                a.views.couponEt.setEnabled(false);
                TransitionManager.beginDelayedTransition(a.views.root);
                a.views.amountWithCouponText.setText(a.strings.getAmountWithDiscountLabel());
                a.views.amountWithCouponPrice.setText(aq5.X(a.themeSettings, a.finalPrice));
                a.views.amountWithCouponRow.setVisibility(View.VISIBLE);
                a.views.finalAmountPrice.setText(aq5.X(a.themeSettings, a.finalPrice));
            }
        };
        HashMap<String, String> params = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", a.userManager.l());
        params.put("coupon", coupon);
        params.put("purchase_type", a.purchaseType);
        params.put("price", String.valueOf(a.basePrice));
        ApiRequest request = new ApiRequest(a.onlineDao.appKey, "Purchase", "check_coupon", params);
        a.onlineDao.apiService.send(request).enqueue(new ql5(a.onlineDao));
    }
}
