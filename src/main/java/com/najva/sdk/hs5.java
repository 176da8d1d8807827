package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** The player's play/pause button. */
public class hs5 implements View.OnClickListener {
    public final VoicePlayer a;

    public hs5(VoicePlayer a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.playPause();
    }
}
