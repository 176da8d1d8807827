package com.najva.sdk;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post so that the given line of a row's text shows a third down the screen. */
public class cc5 implements Runnable {
    public final PostActivity a;
    public final aw5 b;
    public final TextView c;
    public final int d;

    public cc5(PostActivity a, aw5 b, TextView c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        b(a, a(c, a.binding.postContainerScrollview) + c.getLayout().getLineTop(d) - aq5.K0() / 3);
    }

    /** Collapses the header (smoothScrollTo leaves it expanded, which keeps the end of the post out of view), then scrolls the post to y. */
    public static void b(PostActivity a, int y) {
        ((AppBarLayout) a.binding.collapsingToolbar.getParent()).setExpanded(false, true);
        a.binding.postContainerScrollview.smoothScrollTo(0, y);
    }

    /** The top of the view within the scroll view's content. */
    public static int a(View view, View scrollView) {
        int top = 0;
        while (view != scrollView) {
            top += view.getTop();
            view = (View) view.getParent();
        }
        return top;
    }
}
