package com.najva.sdk;

import android.content.Intent;
import android.view.View;

import ir.almelix.mpapp.activities.PostActivity;

public class ya5 implements View.OnClickListener {
    public final PostActivity a;

    public ya5(PostActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        Post next = a.postList.get(a.currentRowIndex + 1);
        a.startActivity(new Intent(a.getIntent()).putExtra("post_id", String.valueOf(next.getId())));
        a.finish();
    }
}
