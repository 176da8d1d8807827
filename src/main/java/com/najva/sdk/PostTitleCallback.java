/*
 * Receives the position computed on the task executor and shows that entry of titles in the action
 * bar. The position must be a valid index; PostLoadCallback passes a single title.
 */
package com.najva.sdk;

import java.util.ArrayList;

import ir.almelix.mpapp.activities.PostActivity;

/** Puts the title found at the native position into the bar. */
public class PostTitleCallback implements TaskExecutor.Callback<Integer> {
    public final PostActivity postActivity;
    public final ArrayList<String> titles;

    public PostTitleCallback(PostActivity postActivity, ArrayList<String> titles) {
        this.postActivity = postActivity;
        this.titles = titles;
    }

    @Override
    public void onComplete(Integer position) {
        postActivity.binding.actionbarTitle.setText(titles.get(position));
    }
}
