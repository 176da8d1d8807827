package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Back icon of the bar: the same as the back key. */
public class bd5 implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity a;

	public bd5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.a = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		a.handleBack();
	}
}
