package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Previous: shows the question before; nothing happens on the first one. */
public class ad5 implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity a;

	public ad5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.a = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		if (a.pendingIndex > 0) {
			a.pendingIndex--;
			QuizDescriptiveAnswersActivity.replaceFragment(a, new mp5(), "QuestionDescFragment");
		}
	}
}
