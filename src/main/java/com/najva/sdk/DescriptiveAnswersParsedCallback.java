/*
 * Parser callback for the descriptive-answers screen. It reads the text as a JSON array of
 * QuizDescriptiveAnswer, appends the items to the activity's questionItems, and then swaps in the
 * question-list fragment.
 */
package com.najva.sdk;

import com.google.gson.Gson;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.Arrays;

/** Receives the parsed descriptive answers (a JSON array of questions), keeps them in questionItems and shows the question list. */
public class DescriptiveAnswersParsedCallback implements NativeStringParser.ResultCallback {
	public final QuizDescriptiveAnswersActivity activity;

	public DescriptiveAnswersParsedCallback(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onResult(String text) {
		// Appends instead of replacing, so a second result adds its items again; the items are in
		// place before the fragment is shown.
		activity.questionItems.addAll(Arrays.asList(new Gson().fromJson(text, QuizDescriptiveAnswer[].class)));
		QuizDescriptiveAnswersActivity.replaceFragment(activity, new ListOfQuestionsDescFragment(), "ListOfQuestionsDescFragment");
	}
}
