package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

public class xb5 implements Runnable {
    public final PostActivity a;

    public xb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void run() {
        PostActivity.dismissProgressDialog(a);
    }
}
