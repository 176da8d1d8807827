package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Shows the post: its rows, stats, comments and the prev/next cards. */
public class jb5 implements Runnable {
    public final PostActivity a;

    public jb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void run() {
        a.binding.loadingView.setVisibility(View.GONE);
        a.binding.actionbar.setVisibility(View.VISIBLE);
        a.showPostRows(a.post.getContent());
        a.setupPostStats();
        a.setupComments();
        PostActivity.setupPrevNextPosts(a);
    }
}
