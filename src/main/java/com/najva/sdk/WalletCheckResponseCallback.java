/*
 * Passes the OnlineDAO to GatewayResponseCallback and adds nothing, so wallet check answers get
 * the same handling.
 */
package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Answer of the wallet purchase check: handled like GatewayResponseCallback, for onlineDao.purchaseCallback.
 */
public class WalletCheckResponseCallback extends GatewayResponseCallback {

    public WalletCheckResponseCallback(OnlineDAO onlineDao) {
        super(onlineDao);
    }
}
