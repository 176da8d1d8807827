package com.najva.sdk;

import android.view.View;

/** The quiz-required dialog's cancel: the screen closes. */
public class hq5 implements View.OnClickListener {
    public final fq5 dialog;

    public hq5(fq5 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.finish();
    }
}
