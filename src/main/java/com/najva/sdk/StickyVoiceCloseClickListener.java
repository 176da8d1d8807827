/*
 * Hides the sticky voice bar, pausing the current player first when there is one.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Closes the sticky voice bar; the playing sound is paused. */
public class StickyVoiceCloseClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public StickyVoiceCloseClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        if (postActivity.currentVoicePlayer != null) {
            postActivity.currentVoicePlayer.pause();
        }
        // The bar is hidden even when there is no current player, so a tap always removes it.
        postActivity.binding.stickyVoiceLayout.setVisibility(View.GONE);
    }
}
