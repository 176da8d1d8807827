/*
 * Gson-mapped quiz record whose public fields can be read directly or through the getters. Strings
 * start as "" and ints as 0, so a cached quiz that lacks a key keeps those defaults.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz as the quiz screens cache it (Gson JSON). The key and the descriptive answers are
 * protected texts that go through NativeStringParser before they are read.
 */
public class Quiz {
	/**
	 * The fields are public and mutable, so any holder of a Quiz can set them directly; the
	 * getters add no checks.
	 */
	@SerializedName("id")
	public int id;
	@SerializedName("title")
	public String title = "";
	@SerializedName("key")
	public String key = "";
	@SerializedName("descriptive_answers")
	public String descriptiveAnswers = "";
	@SerializedName("answers_spec")
	public String answersSpec = "";
	@SerializedName("attempts")
	public int attempts;
	@SerializedName("questions_count")
	public int questionsCount;
	@SerializedName("time_limit")
	public int timeLimit;
	@SerializedName("max_score")
	public int maxScore;
	@SerializedName("score_limit")
	public int scoreLimit;
	@SerializedName("sort_order")
	public int sortOrder;
	@SerializedName("mode")
	public int mode;

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getDescriptiveAnswers() {
		return descriptiveAnswers;
	}

	public String getAnswersSpec() {
		return answersSpec;
	}

	public int getAttempts() {
		return attempts;
	}

	public int getQuestionsCount() {
		return questionsCount;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public int getScoreLimit() {
		return scoreLimit;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public int getMode() {
		return mode;
	}
}
