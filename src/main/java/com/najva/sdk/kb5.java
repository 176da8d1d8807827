package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class kb5 implements View.OnClickListener {
    public final PostActivity postActivity;

    public kb5(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        postActivity.handleBackPress();
    }
}
