package com.najva.sdk;

import android.widget.TextView;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the text view (of a row with several) that holds the match. */
public class pa5 implements Runnable {
    public final PostActivity a;
    public final aw5 b;
    public final TextView c;

    public pa5(PostActivity a, aw5 b, TextView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        cc5.b(a, cc5.a(c, a.binding.postContainerScrollview) - aq5.K0() / 3);
    }
}
