/*
 * Animator listener for a VoicePlayer highlight fade. Only the end event acts: it sets the
 * highlight view to GONE, so it no longer takes up space or receives touches.
 */
package com.najva.sdk;

import android.animation.Animator;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

/** The player's highlight has faded out: hide it. */
public class VoiceHighlightFadeListener implements Animator.AnimatorListener {
    public final VoicePlayer player;

    public VoiceHighlightFadeListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so the highlight is hidden even when the fade
        // is cut short.
        player.binding.voiceHighlight.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
