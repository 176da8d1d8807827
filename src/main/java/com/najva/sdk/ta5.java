package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Closes the sticky voice bar; the playing sound is paused. */
public class ta5 implements View.OnClickListener {
    public final PostActivity a;

    public ta5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        if (a.currentVoicePlayer != null) {
            a.currentVoicePlayer.pause();
        }
        a.binding.stickyVoiceLayout.setVisibility(View.GONE);
    }
}
