/*
 * Runnable that replaces the loading view with the post: it hides the loading indicator, shows the
 * action bar, then builds the content from postActivity.post.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Shows the post: its rows, stats, comments and the prev/next cards. */
public class ShowPostTask implements Runnable {
    public final PostActivity postActivity;

    public ShowPostTask(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void run() {
        postActivity.binding.loadingView.setVisibility(View.GONE);
        postActivity.binding.actionbar.setVisibility(View.VISIBLE);
        // The rows are built first, then the stats, the comments and the previous and next posts
        // are set up.
        postActivity.showPostRows(postActivity.post.getContent());
        postActivity.setupPostStats();
        postActivity.setupComments();
        PostActivity.setupPrevNextPosts(postActivity);
    }
}
