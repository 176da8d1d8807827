package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class eb5 implements View.OnClickListener {
    public final PostActivity a;

    public eb5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        a.finish();
    }
}
