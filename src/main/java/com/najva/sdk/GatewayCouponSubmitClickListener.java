/*
 * Sends the typed coupon to the server's coupon check and, on success, rewrites the amounts on
 * GatewayActivity. It swaps the submit button for a loading view, installs a one-shot
 * PurchaseCallback on onlineDao, and then enqueues the request. GatewayResponseCallback takes that
 * callback when it is constructed, so the callback has to be set before the request is sent.
 */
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
public class GatewayCouponSubmitClickListener implements View.OnClickListener {

    public final GatewayActivity activity;

    public GatewayCouponSubmitClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so input made only of spaces counts as empty and is stopped with a
        // hint snackbar before any request is made.
        final String coupon = activity.views.couponEt.getText().toString().trim();
        if (coupon.equals("")) {
            AppUtils.showSnackbar(activity.themeSettings, activity.activity, activity.views.root, activity.strings.getCouponHint());
            return;
        }
        activity.views.couponSubmit.setVisibility(View.GONE);
        activity.views.couponLoading.setVisibility(View.VISIBLE);

        activity.onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {
            @Override
            public void onError(ApiError error) {
                // The answer can arrive after the screen is gone, so the views are touched only
                // while the activity is alive.
                if (!activity.isDestroyed()) {
                    activity.views.couponLoading.setVisibility(View.GONE);
                    // After an error the submit button comes back, so the user can retry.
                    activity.views.couponSubmit.setVisibility(View.VISIBLE);
                    AppUtils.showSnackbar(activity.themeSettings, activity.activity, activity.views.root, error.getMessage());
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (activity.isDestroyed()) {
                    return;
                }
                // The server sends the discount amount as a number in details.
                int discount = AppUtils.parseInt(result.getDetails());
                activity.couponText = coupon;
                activity.hasCoupon = true;
                // The discount is always taken from basePrice, never from a previous finalPrice.
                // For example, basePrice 100000 with discount 20000 gives finalPrice 80000, and
                // GatewayPayClickListener later sends that as price.
                activity.finalPrice = activity.basePrice - discount;

                activity.views.couponLoading.setVisibility(View.GONE);
                activity.views.couponEnterLayout.setVisibility(View.GONE);
                activity.views.doneCouponLayout.setVisibility(View.VISIBLE);
                activity.views.couponStatusText.setText(result.getMessage());
                activity.views.couponDiscountValue.setText(AppUtils.formatAmount(activity.themeSettings, discount));
                // The toggle and the field stay disabled, so the applied coupon cannot be edited.
                // Removal goes through the confirmation dialog instead.
                activity.views.couponToggle.setEnabled(false);
                activity.views.couponEt.setEnabled(false);
                // The transition starts before the amount row becomes visible, so its appearance
                // is animated.
                TransitionManager.beginDelayedTransition(activity.views.root);
                activity.views.amountWithCouponText.setText(activity.strings.getAmountWithDiscountLabel());
                activity.views.amountWithCouponPrice.setText(AppUtils.formatAmount(activity.themeSettings, activity.finalPrice));
                activity.views.amountWithCouponRow.setVisibility(View.VISIBLE);
                activity.views.finalAmountPrice.setText(AppUtils.formatAmount(activity.themeSettings, activity.finalPrice));
            }
        };
        HashMap<String, String> params = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", activity.userManager.getUserId());
        params.put("coupon", coupon);
        params.put("purchase_type", activity.purchaseType);
        // The check is sent with the undiscounted basePrice.
        params.put("price", String.valueOf(activity.basePrice));
        ApiRequest request = new ApiRequest(activity.onlineDao.appKey, "Purchase", "check_coupon", params);
        activity.onlineDao.apiService.send(request).enqueue(new GatewayResponseCallback(activity.onlineDao));
    }
}
