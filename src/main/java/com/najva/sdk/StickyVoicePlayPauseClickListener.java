/*
 * Toggles the current voice player between playing and paused from the sticky bar; with no current
 * player the tap is ignored.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** The sticky voice bar's play/pause button. */
public class StickyVoicePlayPauseClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public StickyVoicePlayPauseClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        if (postActivity.currentVoicePlayer != null) {
            postActivity.currentVoicePlayer.playPause();
        }
    }
}
