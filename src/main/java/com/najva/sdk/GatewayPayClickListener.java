/*
 * Starts a purchase on the chosen gateway. The two store gateways go through
 * OnlineDAO.createPendingPurchase and its own callback. Every other gateway goes through the
 * shared purchaseCallback and a request built here. Both paths save the gateway, purchase type and
 * purchase id in shared preferences before moving on, and that saved record is what the later
 * purchase check works from.
 */
package com.najva.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.HashMap;

/**
 * Pay: has the server record a pending purchase for the chosen gateway and stores what
 * checkPendingPurchase reads. A store purchase then goes through the store app, payping and
 * zarinpal through their payment page (checked again on return), wallet is paid by the server at
 * once and checked right away.
 */
public class GatewayPayClickListener implements View.OnClickListener {

    public final GatewayActivity activity;

    public GatewayPayClickListener(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sign-in is checked before showLoading, so a signed-out user only sees a snackbar and the
        // screen is never put into its loading state.
        if (!activity.userManager.isSignedIn()) {
            AppUtils.showSnackbar(activity.themeSettings, activity.activity, activity.views.root, activity.strings.getSignInRequired());
            return;
        }
        // The gateway is copied at click time, so the callbacks use the gateway that was paid with
        // even if another row is chosen while the request runs.
        final String gateway = activity.gateway;
        activity.showLoading();

        // This branch returns early, so it never touches purchaseCallback. A coupon check that is
        // still running keeps its own listener.
        if (gateway.equals("cafebazaar") || gateway.equals("myket")) {
            activity.onlineDao.createPendingPurchase(activity.userManager.getUserId(), activity.purchaseType, activity.typeId, gateway, new OnlineDAO.PendingPurchaseCallback() {
                @Override
                public void onError(ApiError error) {
                    if (!activity.isDestroyed()) {
                        activity.showStatus(error.getMessage());
                    }
                }

                @Override
                public void onSuccess(ApiResult result) {
                    if (!activity.isDestroyed()) {
                        // details carries the server's purchase id. It is saved before the store
                        // flow starts, so it is already stored when
                        // GatewayPurchaseFinishedListener adds the token.
                        savePendingPurchase(gateway, result.getDetails());
                        GatewayActivity.launchPurchase(activity, activity.getGatewayKey());
                    }
                }
            });
            return;
        }

        activity.onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {
            @Override
            public void onError(ApiError error) {
                if (!activity.isDestroyed()) {
                    activity.showStatus(error.getMessage());
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (activity.isDestroyed()) {
                    return;
                }
                savePendingPurchase(gateway, result.getDetails());
                if (gateway.equals("wallet")) {
                    // For the wallet gateway, the purchase is checked right away instead of
                    // opening a page.
                    activity.checkPendingPurchase(false);
                } else {
                    // The message is the payment page; the purchase is checked when the user comes back.
                    activity.needsRecheck = true;
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getMessage())));
                }
            }
        };
        HashMap<String, String> params = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", activity.userManager.getUserId());
        params.put("purchase_type", activity.purchaseType);
        params.put("type_id", activity.typeId);
        // finalPrice already includes any coupon discount. Without a coupon it holds whatever
        // GatewayActivity set.
        params.put("price", String.valueOf(activity.finalPrice));
        params.put("coupon", activity.couponText);
        // The action name ends with the gateway code, so the chosen gateway decides which server
        // action runs, for example create_pending_purchase_wallet.
        ApiRequest request = new ApiRequest(activity.onlineDao.appKey, "Purchase", "create_pending_purchase_" + gateway, params);
        activity.onlineDao.apiService.send(request).enqueue(new GatewayResponseCallback(activity.onlineDao));
    }

    /**
     * The token is reset to an empty string, so a token left from an earlier store purchase is not
     * read with the new purchase id.
     */
    private void savePendingPurchase(String gateway, String purchaseId) {
        activity.prefs.sharedPreferences.edit()
                .putString("gateway", gateway)
                .putString("purchase_type", activity.purchaseType)
                .putString("purchase_id", purchaseId)
                .putString("purchase_token", "")
                .apply();
    }
}
