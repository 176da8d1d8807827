/*
 * Handles taps on the sticky voice bar by scrolling the post to the current voice player.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** A tap on the sticky voice bar scrolls to the player that plays. */
public class StickyVoiceBarClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public StickyVoiceBarClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        // With no current player there is nothing to scroll to, so the tap is ignored.
        if (postActivity.currentVoicePlayer != null) {
            PostActivity.scrollToCurrentVoicePlayer(postActivity);
        }
    }
}
