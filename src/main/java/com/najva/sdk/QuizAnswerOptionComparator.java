/*
 * Comparator that puts QuizAnswerOption objects in ascending order of number, for List.sort or
 * Collections.sort on the list that parseList returns.
 */
package com.najva.sdk;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;

import java.util.Comparator;

/** Orders the answer spec of QuizDescriptiveAnswersActivity by option number. */
public class QuizAnswerOptionComparator implements Comparator<QuizAnswerOption> {
	public final QuizDescriptiveAnswersActivity activity;

	public QuizAnswerOptionComparator(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public int compare(QuizAnswerOption first, QuizAnswerOption second) {
		// Integer.compare cannot overflow the way subtracting the two numbers could; equal numbers
		// give 0, so their relative order is up to the sort.
		return Integer.compare(first.getNumber(), second.getNumber());
	}
}
