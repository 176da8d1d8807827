package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;

/** Scrolls the post to the row that holds the match, as qa5 does. */
public class ScrollToRowWithoutTextViewsTask extends ScrollToMatchRowTask {
    public ScrollToRowWithoutTextViewsTask(PostActivity a, PostRow b) {
        super(a, b);
    }
}
