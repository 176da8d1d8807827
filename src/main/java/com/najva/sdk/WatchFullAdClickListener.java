/*
 * Turns a click on any view into PostActivity.showRewardedAd for the activity held since
 * construction; the clicked view is not used.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class WatchFullAdClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public WatchFullAdClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        PostActivity.showRewardedAd(postActivity);
    }
}
