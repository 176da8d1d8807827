/*
 * Receives the result of a post request for PostActivity. Success stores the post on the activity
 * and in the user's cache, sets the bar and find-in-page visibility and the header image, looks up
 * the bar title on the task executor, then starts the access checks. Failure hides the loader and
 * shows an error dialog whose buttons all close the screen.
 */
package com.najva.sdk;

import android.view.View;

import java.util.ArrayList;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** The post loaded from the server: kept in the local cache, then shown as the offline branch shows a cached one. */
public class PostLoadCallback implements OnlineDAO.PostCallback {
    public final PostActivity postActivity;
    public final int postId;

    public PostLoadCallback(PostActivity postActivity, int postId) {
        this.postActivity = postActivity;
        this.postId = postId;
    }

    @Override
    public void onError(ApiError error) {
        // The screen was closed while the post loaded: its store is closed and its window gone.
        if (postActivity.isDestroyed()) {
            return;
        }
        postActivity.binding.loadingView.setVisibility(View.GONE);
        new DialogHelper(postActivity.userManager, postActivity.appConfig, postActivity.binding.root, postActivity.activity).showDialog(false, postActivity.strings.getErrorTitle(), error.getMessage(), postActivity.strings.getBack(), "", "", new PostUnavailableDialogCallback(postActivity));
    }

    @Override
    public void onSuccess(Post post) {
        // This is the same guard as in onError, and it runs before any view or cache is touched.
        if (postActivity.isDestroyed()) {
            return;
        }
        // This is set first because later steps, such as the password listener, read
        // postActivity.post.
        postActivity.post = post;
        postActivity.userManager.cachePost(post);
        // For type "intent" the loading view stays visible.
        if (!post.getType().trim().equals("intent")) {
            postActivity.binding.loadingView.setVisibility(View.GONE);
        }
        postActivity.binding.actionbarIcon.setVisibility(post.getHideActionbarIcon() == 1 ? View.GONE : View.VISIBLE);
        postActivity.binding.findInPageLayout.setVisibility(post.getFindInPage() == 1 ? View.VISIBLE : View.GONE);
        postActivity.loadHeaderImage(post);

        // The list has one item. PostTitleCallback indexes it with the position the callable
        // returns, so only position 0 is in range.
        ArrayList<String> list = new ArrayList<>();
        list.add(post.getTitle());
        postActivity.taskExecutor.executor.execute(new CallableTask(postActivity.taskExecutor, postActivity.new PositionCallable(), new PostTitleCallback(postActivity, list)));

        // The action bar is hidden before checkPostAccess runs.
        postActivity.binding.actionbar.setVisibility(View.GONE);
        postActivity.checkPostAccess();
    }
}
