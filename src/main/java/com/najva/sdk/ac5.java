package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page, down: goes to the next match. */
public class ac5 implements View.OnClickListener {
    public final PostActivity postActivity;

    public ac5(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        if (postActivity.currentMatch < postActivity.matchCount) {
            postActivity.currentMatch++;
            yb5.updateResultAndButtons(postActivity);
            PostActivity.scrollToSearchResult(postActivity, postActivity.currentMatch, postActivity.searchQuery);
        }
    }
}
