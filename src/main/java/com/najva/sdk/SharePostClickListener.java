/*
 * Opens the system share chooser with the post's title as plain text; the title is also the
 * chooser's heading.
 */
package com.najva.sdk;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class SharePostClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public SharePostClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        // Only the title goes into EXTRA_TEXT; nothing else of the post is shared.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, postActivity.post.getTitle());
        postActivity.startActivity(Intent.createChooser(share, postActivity.post.getTitle()));
    }
}
