package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** The sticky voice bar's previous button: plays the post's previous sound, if there is one. */
public class xa5 implements View.OnClickListener {
    public final PostActivity a;

    public xa5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        int index = a.voicePlayers.indexOf(a.currentVoicePlayer) - 1;
        if (index >= 0 && index < a.voicePlayers.size()) {
            a.voicePlayers.get(index).playPause();
            PostActivity.scrollToCurrentVoicePlayer(a);
        }
    }
}
