/*
 * Runnable that places the top of the row's view a third of the way down the screen, using the
 * helpers of ScrollToMatchLineTask.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match. */
public class ScrollToMatchRowTask implements Runnable {
    public final PostActivity postActivity;
    public final PostRow row;

    public ScrollToMatchRowTask(PostActivity postActivity, PostRow row) {
        this.postActivity = postActivity;
        this.row = row;
    }

    @Override
    public void run() {
        // A row 2400 px into the content on an 1800 px screen gives 2400 - 600 = 1800.
        ScrollToMatchLineTask.collapseHeaderAndScrollTo(postActivity, ScrollToMatchLineTask.getTopInScrollView(row.view, postActivity.binding.postContainerScrollview) - AppUtils.getScreenHeight() / 3);
    }
}
