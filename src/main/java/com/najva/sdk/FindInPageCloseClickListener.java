/*
 * Click listener for the post screen's find bar; it reaches the field and the bar layout through
 * the activity's binding.
 */
package com.najva.sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ir.almelix.mpapp.activities.PostActivity;

/** Closes find in page: clears it, hides the keyboard and the find bar. */
public class FindInPageCloseClickListener implements View.OnClickListener {
    public final PostActivity postActivity;

    public FindInPageCloseClickListener(PostActivity postActivity) {
        this.postActivity = postActivity;
    }

    @Override
    public void onClick(View v) {
        postActivity.binding.findInPageEt.setText("");
        postActivity.binding.findInPageEt.clearFocus();
        InputMethodManager imm = (InputMethodManager) postActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the field's window token, and this happens before the bar
        // is set to GONE.
        imm.hideSoftInputFromWindow(postActivity.binding.findInPageEt.getWindowToken(), 0);
        postActivity.binding.findInPageLayout.setVisibility(View.GONE);
    }
}
