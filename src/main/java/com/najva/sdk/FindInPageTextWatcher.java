/*
 * Recounts the matches on every edit of the search field and jumps to the first one.
 * updateResultAndButtons is shared with the up and down listeners, so all three keep the label and
 * button states in step with currentMatch and matchCount.
 */
package com.najva.sdk;

import android.text.Editable;
import android.text.TextWatcher;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page: counts the matches of the typed text over the post's rows and goes to the first one. */
public class FindInPageTextWatcher implements TextWatcher {
    public final PostActivity postActivity;

    public FindInPageTextWatcher(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The position and total are reset before recounting, so an edit always restarts at match
        // 1.
        postActivity.searchQuery = s.toString();
        postActivity.currentMatch = 1;
        postActivity.matchCount = 0;
        // An empty query skips counting and leaves matchCount at 0.
        if (!postActivity.searchQuery.equals("")) {
            for (PostRow row : postActivity.postRows) {
                // The total is the sum over every row. For example, rows holding 2 and 1
                // occurrences give matchCount 3.
                postActivity.matchCount += AppUtils.countOccurrences(row.text, postActivity.searchQuery);
            }
        }
        updateResultAndButtons(postActivity);
        if (postActivity.matchCount > 0) {
            // The scroll happens only when there is something to find, but the label is refreshed
            // in every case.
            PostActivity.scrollToSearchResult(postActivity, postActivity.currentMatch, postActivity.searchQuery);
        }
    }

    /** Shows "current/count" and enables up and down only where they lead to another match. */
    public static void updateResultAndButtons(PostActivity a) {
        // An empty query clears the label. A query with no matches shows "0/0" rather than "1/0",
        // because currentMatch is shown as 0 when matchCount is 0.
        if (a.searchQuery.equals("")) {
            a.binding.findInPageResult.setText("");
        } else {
            a.binding.findInPageResult.setText(AppUtils.localizeDigits(a.theme, (a.matchCount == 0 ? 0 : a.currentMatch) + "/" + a.matchCount));
        }
        // With currentMatch 1 and matchCount 0, both flags are false, so both buttons are disabled
        // and dimmed to half alpha.
        boolean up = a.currentMatch > 1;
        boolean down = a.currentMatch < a.matchCount;
        a.binding.findInPageUp.setEnabled(up);
        a.binding.findInPageUp.setAlpha(up ? 1.0f : 0.5f);
        a.binding.findInPageDown.setEnabled(down);
        a.binding.findInPageDown.setAlpha(down ? 1.0f : 0.5f);
    }
}
