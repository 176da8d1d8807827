/*
 * Steps the activity's shared pendingIndex back by one and swaps in a fresh QuestionDescFragment
 * for that position.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Previous: shows the question before; nothing happens on the first one. */
public class QuizPreviousClickListener implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity activity;

	public QuizPreviousClickListener(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		// At index 0 the tap is ignored, so pendingIndex never drops below 0. From index 3 it goes
		// to 2 and a new fragment is shown.
		if (activity.pendingIndex > 0) {
			activity.pendingIndex--;
			QuizDescriptiveAnswersActivity.replaceFragment(activity, new QuestionDescFragment(), "QuestionDescFragment");
		}
	}
}
