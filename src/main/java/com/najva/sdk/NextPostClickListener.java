/*
 * Click handler that opens the post after the current one. It copies the current intent so its
 * other extras stay, puts that post's id in as the "post_id" string, starts it and finishes this
 * screen.
 */
package com.najva.sdk;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class NextPostClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public NextPostClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        // Precondition: currentPostIndex + 1 must be a valid index of postList.
        Post next = postActivity.postList.get(postActivity.currentPostIndex + 1);
        postActivity.startActivity(new Intent(postActivity.getIntent()).putExtra("post_id", String.valueOf(next.getId())));
        postActivity.finish();
    }
}
