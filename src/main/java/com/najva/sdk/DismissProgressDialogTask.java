package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

public class DismissProgressDialogTask implements Runnable {
    public final PostActivity postActivity;

    public DismissProgressDialogTask(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void run() {
        PostActivity.dismissProgressDialog(postActivity);
    }
}
