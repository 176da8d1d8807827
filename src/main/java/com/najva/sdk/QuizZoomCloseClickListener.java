/*
 * Hides the image zoom overlay and clears the activity's isOverlayShown flag.
 */
package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Close icon of the image zoom overlay. */
public class QuizZoomCloseClickListener implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity activity;

	public QuizZoomCloseClickListener(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		// The flag is cleared along with hiding the view, so code that checks the flag agrees with
		// what is on screen.
		activity.isOverlayShown = false;
		activity.views.imageZoomRoot.setVisibility(View.GONE);
	}
}
