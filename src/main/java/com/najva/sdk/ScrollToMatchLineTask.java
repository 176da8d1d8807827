/*
 * Runnable that scrolls the post's scroll view so that one line of a row's text lands about a
 * third of the way down the screen. It adds the text view's offset inside the scroll content to
 * the line's top from the text layout, subtracts a third of the screen height, and passes the
 * result to collapseHeaderAndScrollTo. getLayout is null until the text view is laid out, so the
 * task must run after layout.
 */
package com.najva.sdk;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post so that the given line of a row's text shows a third down the screen. */
public class ScrollToMatchLineTask implements Runnable {
    public final PostActivity postActivity;
    public final PostRow row;
    public final TextView rowText;
    public final int line;

    public ScrollToMatchLineTask(PostActivity postActivity, PostRow row, TextView rowText, int line) {
        this.postActivity = postActivity;
        this.row = row;
        this.rowText = rowText;
        this.line = line;
    }

    @Override
    public void run() {
        // Example: text view 1200 px into the content, line top 90 px, screen 1800 px tall gives
        // 1200 + 90 - 600 = 690.
        collapseHeaderAndScrollTo(postActivity, getTopInScrollView(rowText, postActivity.binding.postContainerScrollview) + rowText.getLayout().getLineTop(line) - AppUtils.getScreenHeight() / 3);
    }

    /** Collapses the header (smoothScrollTo leaves it expanded, which keeps the end of the post out of view), then scrolls the post to y. */
    public static void collapseHeaderAndScrollTo(PostActivity a, int y) {
        ((AppBarLayout) a.binding.collapsingToolbar.getParent()).setExpanded(false, true);
        a.binding.postContainerScrollview.smoothScrollTo(0, y);
    }

    /** The top of the view within the scroll view's content. */
    public static int getTopInScrollView(View view, View scrollView) {
        int top = 0;
        // Adds each view's getTop on the way up to the scroll view. view must be inside
        // scrollView; otherwise the walk reaches a parent that is not a View and the cast fails.
        while (view != scrollView) {
            top += view.getTop();
            view = (View) view.getParent();
        }
        return top;
    }
}
