package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page, up: goes to the previous match. */
public class zb5 implements View.OnClickListener {
    public final PostActivity postActivity;

    public zb5(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        if (postActivity.currentMatch > 1) {
            postActivity.currentMatch--;
            yb5.updateResultAndButtons(postActivity);
            PostActivity.scrollToSearchResult(postActivity, postActivity.currentMatch, postActivity.searchQuery);
        }
    }
}
