package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match. */
public class ScrollToMatchRowTask implements Runnable {
    public final PostActivity postActivity;
    public final PostRow row;

    public ScrollToMatchRowTask(PostActivity a, PostRow b) {
        this.postActivity = a;
        this.row = b;
    }

    @Override
    public void run() {
        ScrollToMatchLineTask.collapseHeaderAndScrollTo(postActivity, ScrollToMatchLineTask.getTopInScrollView(row.view, postActivity.binding.postContainerScrollview) - AppUtils.getScreenHeight() / 3);
    }
}
