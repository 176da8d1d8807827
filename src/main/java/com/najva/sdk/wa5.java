package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** The sticky voice bar's next button: plays the post's next sound, if there is one. */
public class wa5 implements View.OnClickListener {
    public final PostActivity a;

    public wa5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        int index = a.voicePlayers.indexOf(a.currentVoicePlayer) + 1;
        if (index >= 0 && index < a.voicePlayers.size()) {
            a.voicePlayers.get(index).playPause();
            PostActivity.scrollToCurrentVoicePlayer(a);
        }
    }
}
