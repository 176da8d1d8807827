package com.najva.sdk;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

import java.util.Comparator;

/** Orders the answer spec of QuizDescriptiveAnswersActivity by option number. */
public class xc5 implements Comparator<bu5> {
	public final QuizDescriptiveAnswersActivity activity;

	public xc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public int compare(bu5 first, bu5 second) {
		return Integer.compare(first.getNumber(), second.getNumber());
	}
}
