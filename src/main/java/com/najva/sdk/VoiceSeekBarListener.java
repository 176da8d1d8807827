/*
 * Forwards a seek bar's drags to a VoicePlayer, moving playback to the dragged position once the
 * sound is prepared.
 */
package com.najva.sdk;

import android.widget.SeekBar;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** The user moves the seek bar: the sound goes to that position. */
public class VoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VoicePlayer player;

    public VoiceSeekBarListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false for the player's own setProgress calls, so position ticks never seek
        // back into the player.
        if (fromUser && player.prepared) {
            player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
