/*
 * Moves find-in-page to the next match and redraws the counter and buttons before scrolling. It
 * shares currentMatch, matchCount and searchQuery on PostActivity with the other find-in-page
 * classes.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page, down: goes to the next match. */
public class FindInPageNextClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public FindInPageNextClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        // currentMatch is 1-based, so with 3 matches a click at 3 does nothing, because 3 < 3 is
        // false.
        if (postActivity.currentMatch < postActivity.matchCount) {
            postActivity.currentMatch++;
            // The counter and buttons are updated first, so the label reads the new position
            // before the scroll starts.
            FindInPageTextWatcher.updateResultAndButtons(postActivity);
            PostActivity.scrollToSearchResult(postActivity, postActivity.currentMatch, postActivity.searchQuery);
        }
    }
}
