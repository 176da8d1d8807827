/*
 * Handles the password prompt's submit button on PostActivity. A mismatch shows a snackbar and
 * leaves the prompt up; a match stores the remembered value, hides the prompt and moves on to the
 * sign-in or subscription step.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

/** Password submit: the right password (kept when "remember" is checked) lets the access checks go on. */
public class PasswordSubmitClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public PasswordSubmitClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        String password = postActivity.binding.passwordLayoutPasswordEt.getText().toString().trim();
        // Both sides are trimmed, so spaces around either the input or the stored password never
        // decide the match.
        if (!password.equals(postActivity.post.getPassword().trim())) {
            AppUtils.showSnackbar(postActivity.theme, postActivity.activity, postActivity.binding.root, postActivity.strings.getWrongPasswordText());
            return;
        }
        // The key is built from "post_password" and the post id. With the box unchecked an empty
        // value is stored, which replaces any password remembered before.
        postActivity.prefs.putString(ScreenUtils.newStringBuilder("post_password").append(postActivity.post.getId()).toString(), postActivity.binding.passwordLayoutRememberCheckbox.isChecked() ? password : "");
        postActivity.binding.passwordView.setVisibility(View.GONE);
        // Sign-in is asked for only when the flag is exactly 1 and nobody is signed in; otherwise
        // the subscription check runs at once.
        if (postActivity.post.getLoginRequired() == 1 && !postActivity.userManager.isSignedIn()) {
            new DialogHelper(postActivity.userManager, postActivity.appConfig, postActivity.binding.root, postActivity.activity).showSignInPrompt(postActivity.strings.getSignInRequired(), true);
        } else {
            postActivity.checkSubscriptionAccess();
        }
    }
}
