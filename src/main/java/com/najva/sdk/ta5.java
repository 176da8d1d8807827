package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Closes the sticky voice bar; the playing sound is paused. */
public class ta5 implements View.OnClickListener {
    public final PostActivity postActivity;

    public ta5(PostActivity a) {
        this.postActivity = a;
    }

    @Override
    public void onClick(View v) {
        if (postActivity.currentVoicePlayer != null) {
            postActivity.currentVoicePlayer.pause();
        }
        postActivity.binding.stickyVoiceLayout.setVisibility(View.GONE);
    }
}
