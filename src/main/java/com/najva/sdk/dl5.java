package com.najva.sdk;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** The server's answer to an unlike: handled as a like's answer. */
public class dl5 extends cl5 {
    public dl5(OnlineDAO a) {
        super(a);
    }
}
