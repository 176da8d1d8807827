/*
 * Runnable wrapper that lets whatever runs it close the post screen's progress dialog later,
 * through PostActivity.dismissProgressDialog.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

public class DismissProgressDialogTask implements Runnable {
    public final PostActivity postActivity;

    public DismissProgressDialogTask(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void run() {
        PostActivity.dismissProgressDialog(postActivity);
    }
}
