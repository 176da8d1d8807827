package com.najva.sdk;

import android.view.View;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

/** Close icon of the image zoom overlay. */
public class cd5 implements View.OnClickListener {
	public final QuizDescriptiveAnswersActivity a;

	public cd5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.a = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onClick(View v) {
		a.isOverlayShown = false;
		a.views.imageZoomRoot.setVisibility(View.GONE);
	}
}
