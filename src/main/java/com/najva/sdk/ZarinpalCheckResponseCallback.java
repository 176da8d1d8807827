/*
 * Passes the OnlineDAO to GatewayResponseCallback and adds nothing, so zarinpal check answers get
 * the same handling.
 */
package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Answer of the zarinpal purchase check: handled like GatewayResponseCallback, for onlineDao.purchaseCallback.
 */
public class ZarinpalCheckResponseCallback extends GatewayResponseCallback {

    public ZarinpalCheckResponseCallback(OnlineDAO onlineDao) {
        super(onlineDao);
    }
}
