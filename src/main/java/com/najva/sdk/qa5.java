package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match. */
public class qa5 implements Runnable {
    public final PostActivity postActivity;
    public final aw5 row;

    public qa5(PostActivity a, aw5 b) {
        this.postActivity = a;
        this.row = b;
    }

    @Override
    public void run() {
        cc5.collapseHeaderAndScrollTo(postActivity, cc5.getTopInScrollView(row.view, postActivity.binding.postContainerScrollview) - aq5.getScreenHeight() / 3);
    }
}
