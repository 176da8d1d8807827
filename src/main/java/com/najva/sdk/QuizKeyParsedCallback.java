/*
 * Callback that NativeStringParser calls with the decoded quiz key. It appends the answers to the
 * activity's shared answerItems list and then starts loading the descriptive answers.
 */
package com.najva.sdk;

import com.google.gson.Gson;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.Arrays;

/** Receives the parsed quiz key (a JSON array of answers), keeps it in answerItems, then loads the descriptive answers. */
public class QuizKeyParsedCallback implements NativeStringParser.ResultCallback {
	public final QuizDescriptiveAnswersActivity activity;

	public QuizKeyParsedCallback(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onResult(String text) {
		// addAll appends, so answers from an earlier call stay in the list. Text that Gson reads
		// as null makes Arrays.asList throw.
		activity.answerItems.addAll(Arrays.asList(new Gson().fromJson(text, QuizAnswer[].class)));
		// Runs only after answerItems is filled, so the key is in place when the descriptive
		// answers load.
		QuizDescriptiveAnswersActivity.loadDescriptiveAnswers(activity);
	}
}
