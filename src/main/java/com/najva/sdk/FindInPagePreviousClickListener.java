/*
 * Moves find-in-page to the previous match, using the same shared PostActivity state and
 * update-then-scroll order as the next-match listener.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page, up: goes to the previous match. */
public class FindInPagePreviousClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public FindInPagePreviousClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        // Matches are counted from 1, so at match 1 the click is ignored and the index never drops
        // to 0.
        if (postActivity.currentMatch > 1) {
            postActivity.currentMatch--;
            FindInPageTextWatcher.updateResultAndButtons(postActivity);
            PostActivity.scrollToSearchResult(postActivity, postActivity.currentMatch, postActivity.searchQuery);
        }
    }
}
