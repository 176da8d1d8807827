package com.najva.sdk;

import java.util.ArrayList;

import ir.almelix.mpapp.activities.PostActivity;

/** Puts the title found at the native position into the bar. */
public class bb5 implements as5.Callback<Integer> {
    public final PostActivity a;
    public final ArrayList<String> b;

    public bb5(PostActivity a, ArrayList<String> titles) {
        this.a = a;
        this.b = titles;
    }

    @Override
    public void onComplete(Integer position) {
        a.binding.actionbarTitle.setText(b.get(position));
    }
}
