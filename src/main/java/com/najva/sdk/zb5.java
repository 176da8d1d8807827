package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page, up: goes to the previous match. */
public class zb5 implements View.OnClickListener {
    public final PostActivity a;

    public zb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        if (a.pageNumber > 1) {
            a.pageNumber--;
            yb5.a(a);
            PostActivity.scrollToSearchResult(a, a.pageNumber, a.searchQuery);
        }
    }
}
