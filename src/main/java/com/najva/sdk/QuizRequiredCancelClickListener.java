/*
 * Finishes the activity held by the given DialogHelper when the cancel button is tapped.
 */
package com.najva.sdk;

import android.view.View;

/** The quiz-required dialog's cancel: the screen closes. */
public class QuizRequiredCancelClickListener implements View.OnClickListener {
    public final DialogHelper dialog;

    public QuizRequiredCancelClickListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.finish();
    }
}
