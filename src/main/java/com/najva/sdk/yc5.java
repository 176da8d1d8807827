package com.najva.sdk;

import com.google.gson.Gson;

import ir.almelix.mpapp.activities.QuizDescriptiveAnswersActivity;
import ir.almelix.mpapp.libraries.NativeStringParser;

import java.util.Arrays;

/** Receives the parsed quiz key (a JSON array of answers), keeps it in answerItems, then loads the descriptive answers. */
public class yc5 implements NativeStringParser.ResultCallback {
	public final QuizDescriptiveAnswersActivity activity;

	public yc5(QuizDescriptiveAnswersActivity quizDescriptiveAnswersActivity) {
		this.activity = quizDescriptiveAnswersActivity;
	}

	@Override
	public void onResult(String text) {
		activity.answerItems.addAll(Arrays.asList(new Gson().fromJson(text, au5[].class)));
		QuizDescriptiveAnswersActivity.loadDescriptiveAnswers(activity);
	}
}
