package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Answer of the zarinpal purchase check: handled like ql5, for onlineDao.purchaseCallback.
 */
public class ol5 extends ql5 {

    public ol5(OnlineDAO onlineDao) {
        super(onlineDao);
    }
}
