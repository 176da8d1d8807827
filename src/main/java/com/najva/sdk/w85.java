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
public class w85 implements View.OnClickListener {

    public final GatewayActivity a;

    public w85(GatewayActivity activity) {
        this.a = activity;
    }

    @Override
    public void onClick(View v) {
        if (!a.userManager.q()) {
            aq5.W(a.themeSettings, a.activity, a.views.root, a.strings.getSignInRequired());
            return;
        }
        final String gateway = a.gateway;
        a.showLoading();

        if (gateway.equals("cafebazaar") || gateway.equals("myket")) {
            a.onlineDao.createPendingPurchase(a.userManager.l(), a.purchaseType, a.typeId, gateway, new OnlineDAO.PendingPurchaseCallback() {
                @Override
                public void onError(ApiError error) {
                    if (!a.isDestroyed()) {
                        a.showStatus(error.getMessage());
                    }
                }

                @Override
                public void onSuccess(ApiResult result) {
                    if (!a.isDestroyed()) {
                        store(gateway, result.getDetails());
                        GatewayActivity.launchPurchase(a, a.getGatewayKey());
                    }
                }
            });
            return;
        }

        a.onlineDao.purchaseCallback = new OnlineDAO.PurchaseCallback() {
            @Override
            public void onError(ApiError error) {
                if (!a.isDestroyed()) {
                    a.showStatus(error.getMessage());
                }
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (a.isDestroyed()) {
                    return;
                }
                store(gateway, result.getDetails());
                if (gateway.equals("wallet")) {
                    a.checkPendingPurchase(false);
                } else {
                    // The message is the payment page; the purchase is checked when the user comes back.
                    a.needsRecheck = true;
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getMessage())));
                }
            }
        };
        HashMap<String, String> params = MapUtils.mapOf("packagename", "ir.wkdars", "user_id", a.userManager.l());
        params.put("purchase_type", a.purchaseType);
        params.put("type_id", a.typeId);
        params.put("price", String.valueOf(a.finalPrice));
        params.put("coupon", a.couponText);
        ApiRequest request = new ApiRequest(a.onlineDao.appKey, "Purchase", "create_pending_purchase_" + gateway, params);
        a.onlineDao.apiService.send(request).enqueue(new ql5(a.onlineDao));
    }

    private void store(String gateway, String purchaseId) {
        a.prefs.a.edit()
                .putString("gateway", gateway)
                .putString("purchase_type", a.purchaseType)
                .putString("purchase_id", purchaseId)
                .putString("purchase_token", "")
                .apply();
    }
}
