/*
 * Sends the post screen's back button to PostActivity.handleBackPress, so this button and any
 * other caller of that method take one path.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class PostBackClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public PostBackClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        postActivity.handleBackPress();
    }
}
