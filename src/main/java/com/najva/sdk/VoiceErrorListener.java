/*
 * Passes MediaPlayer errors to VoicePlayer.onError, along with the error code what.
 */
package com.najva.sdk;

import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** A playback error: the player is reset and the error shown. */
public class VoiceErrorListener implements MediaPlayer.OnErrorListener {
    public final VoicePlayer player;

    public VoiceErrorListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.onError(what);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
