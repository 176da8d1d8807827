/*
 * Passes the MediaPlayer completion event to VoicePlayer.onCompleted, so the player's own code
 * handles the return to the start.
 */
package com.najva.sdk;

import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** The sound played to its end: back to the start, ready to play again. */
public class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoicePlayer player;

    public VoiceCompletionListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.onCompleted();
    }
}
