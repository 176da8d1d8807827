/*
 * Click listener that forwards a tap to the activity's handleBack, so the toolbar icon and the
 * back key share one code path.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Back icon of the bar: the same as the back key. */
public class QuizBackClickListener implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity;

	public QuizBackClickListener(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.quizDescriptiveAnswersActivity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		quizDescriptiveAnswersActivity.handleBack();
	}
}
