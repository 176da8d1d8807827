package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class PasswordBackClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public PasswordBackClickListener(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        postActivity.finish();
    }
}
