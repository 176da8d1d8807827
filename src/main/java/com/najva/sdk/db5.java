package com.najva.sdk;

import android.view.View;

import java.util.ArrayList;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;

/** The post loaded from the server: kept in the local cache, then shown as the offline branch shows a cached one. */
public class db5 implements OnlineDAO.PostCallback {
    public final PostActivity a;
    public final int b;

    public db5(PostActivity a, int postId) {
        this.a = a;
        this.b = postId;
    }

    @Override
    public void onError(ApiError error) {
        // The screen was closed while the post loaded: its store is closed and its window gone.
        if (a.isDestroyed()) {
            return;
        }
        a.binding.loadingView.setVisibility(View.GONE);
        new fq5(a.userManager, a.appSettings, a.binding.root, a.activity).c(false, a.strings.getErrorTitle(), error.getMessage(), a.strings.getBack(), "", "", new cb5(a));
    }

    @Override
    public void onSuccess(Post post) {
        if (a.isDestroyed()) {
            return;
        }
        a.post = post;
        a.userManager.cachePost(post);
        if (!post.getType().trim().equals("intent")) {
            a.binding.loadingView.setVisibility(View.GONE);
        }
        a.binding.actionbarIcon.setVisibility(post.getHideActionbarIcon() == 1 ? View.GONE : View.VISIBLE);
        a.binding.findInPageLayout.setVisibility(post.getFindInPage() == 1 ? View.VISIBLE : View.GONE);
        a.loadHeaderImage(post);

        ArrayList<String> list = new ArrayList<>();
        list.add(post.getTitle());
        a.taskExecutor.a.execute(new yp5(a.taskExecutor, a.new PositionCallable(), new bb5(a, list)));

        a.binding.actionbar.setVisibility(View.GONE);
        a.checkPostAccess();
    }
}
