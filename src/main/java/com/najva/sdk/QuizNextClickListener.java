/*
 * Advances the activity's shared pendingIndex and swaps in a fresh QuestionDescFragment for the
 * new position.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Next: shows the following question; nothing happens on the last one. */
public class QuizNextClickListener implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity activity;

	public QuizNextClickListener(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		// With 5 questions the last index is 4, so a tap at index 4 changes nothing. With no
		// questions, size() - 1 is -1 and a tap never advances.
		if (activity.pendingIndex < activity.questionItems.size() - 1) {
			activity.pendingIndex++;
			QuizDescriptiveAnswersActivity.replaceFragment(activity, new QuestionDescFragment(), "QuestionDescFragment");
		}
	}
}
