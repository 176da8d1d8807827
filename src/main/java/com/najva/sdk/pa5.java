package com.najva.sdk;

import android.widget.TextView;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the text view (of a row with several) that holds the match. */
public class pa5 implements Runnable {
    public final PostActivity postActivity;
    public final aw5 row;
    public final TextView targetText;

    public pa5(PostActivity a, aw5 b, TextView c) {
        this.postActivity = a;
        this.row = b;
        this.targetText = c;
    }

    @Override
    public void run() {
        cc5.collapseHeaderAndScrollTo(postActivity, cc5.getTopInScrollView(targetText, postActivity.binding.postContainerScrollview) - aq5.getScreenHeight() / 3);
    }
}
