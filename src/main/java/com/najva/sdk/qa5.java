package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match. */
public class qa5 implements Runnable {
    public final PostActivity a;
    public final aw5 b;

    public qa5(PostActivity a, aw5 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        cc5.b(a, cc5.a(b.a, a.binding.postContainerScrollview) - aq5.K0() / 3);
    }
}
