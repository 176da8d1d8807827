/*
 * Closes the post screen from the password prompt. Nothing is stored and no later access step
 * runs.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class PasswordBackClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public PasswordBackClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        postActivity.finish();
    }
}
