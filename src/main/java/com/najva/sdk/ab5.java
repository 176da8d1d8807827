package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class ab5 implements View.OnClickListener {
    public final PostActivity postActivity;

    public ab5(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        PostActivity.showRewardedAd(postActivity);
    }
}
