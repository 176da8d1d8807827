/*
 * Subclass with no behaviour of its own: run is inherited, so it scrolls exactly as
 * ScrollToMatchRowTask does.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match, as ScrollToMatchRowTask does. */
public class ScrollToRowWithoutTextViewsTask extends ScrollToMatchRowTask {
    public ScrollToRowWithoutTextViewsTask(PostActivity postActivity, PostRow row) {
        super(postActivity, row);
    }
}
