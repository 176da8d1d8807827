package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * A quiz as the quiz screens cache it (Gson JSON). The key and the descriptive answers are
 * protected texts that go through NativeStringParser before they are read.
 */
public class vt5 {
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

	public String B() {
		return key;
	}

	public String H() {
		return title;
	}

	public String g() {
		return descriptiveAnswers;
	}

	public String z() {
		return answersSpec;
	}

	public int D() {
		return attempts;
	}

	public int w() {
		return questionsCount;
	}

	public int q() {
		return timeLimit;
	}

	public int o() {
		return maxScore;
	}

	public int p() {
		return scoreLimit;
	}

	public int r() {
		return sortOrder;
	}

	public int y() {
		return mode;
	}
}
