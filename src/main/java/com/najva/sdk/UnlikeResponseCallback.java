/*
 * Passes the OnlineDAO to LikeResponseCallback and overrides nothing.
 */
package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** The server's answer to an unlike: handled as a like's answer. */
public class UnlikeResponseCallback extends LikeResponseCallback {
    public UnlikeResponseCallback(OnlineDAO onlineDao) {
        super(onlineDao);
    }
}
