package com.najva.sdk;

import android.text.Editable;
import android.text.TextWatcher;

import ir.almelix.mpapp.activities.PostActivity;

/** Find in page: counts the matches of the typed text over the post's rows and goes to the first one. */
public class yb5 implements TextWatcher {
    public final PostActivity a;

    public yb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        a.searchQuery = s.toString();
        a.pageNumber = 1;
        a.scrollState = 0;
        if (!a.searchQuery.equals("")) {
            for (aw5 row : a.postRows) {
                a.scrollState += aq5.u(row.d, a.searchQuery);
            }
        }
        a(a);
        if (a.scrollState > 0) {
            PostActivity.scrollToSearchResult(a, a.pageNumber, a.searchQuery);
        }
    }

    /** Shows "current/count" and enables up and down only where they lead to another match. */
    public static void a(PostActivity a) {
        if (a.searchQuery.equals("")) {
            a.binding.findInPageResult.setText("");
        } else {
            a.binding.findInPageResult.setText(aq5.r(a.theme, (a.scrollState == 0 ? 0 : a.pageNumber) + "/" + a.scrollState));
        }
        boolean up = a.pageNumber > 1;
        boolean down = a.pageNumber < a.scrollState;
        a.binding.findInPageUp.setEnabled(up);
        a.binding.findInPageUp.setAlpha(up ? 1.0f : 0.5f);
        a.binding.findInPageDown.setEnabled(down);
        a.binding.findInPageDown.setAlpha(down ? 1.0f : 0.5f);
    }
}
