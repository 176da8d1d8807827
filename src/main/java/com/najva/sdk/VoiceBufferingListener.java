/*
 * MediaPlayer info listener that tells the VoicePlayer when buffering starts and when it ends; all
 * other info codes are ignored.
 */
package com.najva.sdk;

import android.media.MediaPlayer;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** Buffering shows the player's loading indicator in place of its button. */
public class VoiceBufferingListener implements MediaPlayer.OnInfoListener {
    public final VoicePlayer player;

    public VoiceBufferingListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            player.onBuffering(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            player.onBuffering(false);
        }
        // Returning false reports the info as not handled, for both the buffering codes and all
        // others.
        return false;
    }
}
