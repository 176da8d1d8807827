package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page, down: goes to the next match. */
public class ac5 implements View.OnClickListener {
    public final PostActivity a;

    public ac5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        if (a.pageNumber < a.scrollState) {
            a.pageNumber++;
            yb5.a(a);
            PostActivity.scrollToSearchResult(a, a.pageNumber, a.searchQuery);
        }
    }
}
