package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Next: shows the following question; nothing happens on the last one. */
public class zc5 implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity a;

	public zc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.a = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		if (a.pendingIndex < a.questionItems.size() - 1) {
			a.pendingIndex++;
			QuizDescriptiveAnswersActivity.replaceFragment(a, new mp5(), "QuestionDescFragment");
		}
	}
}
