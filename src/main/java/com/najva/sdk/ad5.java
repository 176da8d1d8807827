package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Previous: shows the question before; nothing happens on the first one. */
public class ad5 implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity activity;

	public ad5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pendingIndex > 0) {
			activity.pendingIndex--;
			QuizDescriptiveAnswersActivity.replaceFragment(activity, new mp5(), "QuestionDescFragment");
		}
	}
}
