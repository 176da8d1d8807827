/*
 * Runnable that places the top of one particular text view in a row a third of the way down the
 * screen.
 */
package com.najva.sdk;

import android.widget.TextView;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the text view (of a row with several) that holds the match. */
public class ScrollToMatchTextTask implements Runnable {
    public final PostActivity postActivity;
    public final PostRow row;
    public final TextView targetText;

    public ScrollToMatchTextTask(PostActivity postActivity, PostRow row, TextView targetText) {
        this.postActivity = postActivity;
        this.row = row;
        this.targetText = targetText;
    }

    @Override
    public void run() {
        // Unlike ScrollToMatchLineTask, no line offset is added, so the top of the text view
        // itself lands at the one-third mark.
        ScrollToMatchLineTask.collapseHeaderAndScrollTo(postActivity, ScrollToMatchLineTask.getTopInScrollView(targetText, postActivity.binding.postContainerScrollview) - AppUtils.getScreenHeight() / 3);
    }
}
