/*
 * Click listener for the find bar's clear button. It empties only the text, and leaves the bar
 * open with focus and keyboard as they were.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page: clears the typed text (and so the matches). */
public class FindInPageClearClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public FindInPageClearClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        postActivity.binding.findInPageEt.setText("");
    }
}
