package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match, as qa5 does. */
public class ra5 extends qa5 {
    public ra5(PostActivity a, aw5 b) {
        super(a, b);
    }
}
