package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

public class xb5 implements Runnable {
    public final PostActivity postActivity;

    public xb5(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void run() {
        PostActivity.dismissProgressDialog(postActivity);
    }
}
