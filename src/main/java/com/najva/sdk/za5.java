package com.najva.sdk;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class za5 implements View.OnClickListener {
    public final PostActivity a;

    public za5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        Post previous = a.postList.get(a.currentRowIndex - 1);
        a.startActivity(new Intent(a.getIntent()).putExtra("post_id", String.valueOf(previous.getId())));
        a.finish();
    }
}
