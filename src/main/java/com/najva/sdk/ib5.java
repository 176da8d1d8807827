package com.najva.sdk;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ir.almelix.mpapp.activities.PostActivity;

/** Closes find in page: clears it, hides the keyboard and the find bar. */
public class ib5 implements View.OnClickListener {
    public final PostActivity a;

    public ib5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.binding.findInPageEt.setText("");
        a.binding.findInPageEt.clearFocus();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(a.binding.findInPageEt.getWindowToken(), 0);
        a.binding.findInPageLayout.setVisibility(View.GONE);
    }
}
