/*
 * Button callback for the error dialog that PostLoadCallback shows. Positive, neutral and negative
 * all call finish, so whichever button the dialog displays closes the post screen.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** The post can't be shown (not cached offline, or the server refused it): any answer leaves the screen. */
public class PostUnavailableDialogCallback implements DialogHelper.ButtonCallback {
    public final PostActivity postActivity;

    public PostUnavailableDialogCallback(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onPositiveClick() {
        postActivity.finish();
    }

    @Override
    public void onNeutralClick() {
        postActivity.finish();
    }

    @Override
    public void onNegativeClick() {
        postActivity.finish();
    }
}
