/*
 * Click listener built with a DialogHelper and a quiz id. A tap finishes the dialog's activity,
 * just as the cancel button does.
 */
package com.najva.sdk;

import android.view.View;

/** The quiz-required dialog's OK: the post stays closed until the quiz is passed (the quiz screen is not in this app), so the screen closes. */
public class QuizRequiredOkClickListener implements View.OnClickListener {
    public final DialogHelper dialog;
    public final String quizId;

    public QuizRequiredOkClickListener(DialogHelper dialog, String quizId) {
        this.dialog = dialog;
        this.quizId = quizId;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.finish();
    }
}
