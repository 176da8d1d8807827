/*
 * Starts the voice player before the current one in the post's voicePlayers list and scrolls to
 * it.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** The sticky voice bar's previous button: plays the post's previous sound, if there is one. */
public class StickyVoicePreviousClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public StickyVoicePreviousClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        // On the first player index becomes -1 and nothing happens. With no current player indexOf
        // gives -1 and index -2, so again nothing. From the third player (index 2), the second one
        // plays.
        int index = postActivity.voicePlayers.indexOf(postActivity.currentVoicePlayer) - 1;
        if (index >= 0 && index < postActivity.voicePlayers.size()) {
            postActivity.voicePlayers.get(index).playPause();
            PostActivity.scrollToCurrentVoicePlayer(postActivity);
        }
    }
}
