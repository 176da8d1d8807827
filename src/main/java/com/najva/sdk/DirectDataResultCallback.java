/*
 * Parser callback that hands the result text straight to the post screen's showPostRows and does
 * no parsing of its own.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

/** The direct data, once parsed, is shown as post rows. */
public class DirectDataResultCallback implements NativeStringParser.ResultCallback {
    public final PostActivity postActivity;

    public DirectDataResultCallback(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onResult(String text) {
        postActivity.showPostRows(text);
    }
}
