package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** The sticky voice bar's play/pause button. */
public class StickyVoicePlayPauseClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public StickyVoicePlayPauseClickListener(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        if (postActivity.currentVoicePlayer != null) {
            postActivity.currentVoicePlayer.playPause();
        }
    }
}
