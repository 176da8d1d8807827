package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Answer of the wallet purchase check: handled like ql5, for onlineDao.purchaseCallback.
 */
public class sl5 extends ql5 {

    public sl5(OnlineDAO onlineDao) {
        super(onlineDao);
    }
}
