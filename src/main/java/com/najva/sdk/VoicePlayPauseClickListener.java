/*
 * Sends each tap on the player's own button to VoicePlayer.playPause, which toggles between
 * playing and paused.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** The player's play/pause button. */
public class VoicePlayPauseClickListener implements View.OnClickListener {
    public final VoicePlayer player;

    public VoicePlayPauseClickListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.playPause();
    }
}
