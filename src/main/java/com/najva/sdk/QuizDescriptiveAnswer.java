/*
 * Gson model for one descriptive answer entry, matched to a quiz question by its number.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** One question of the descriptive answers: its number, its text, the descriptive answer and an optional image. */
public class QuizDescriptiveAnswer {
	@SerializedName("question")
	public int question;
	/**
	 * The string fields start empty, so a key missing from the JSON leaves an empty string rather
	 * than null.
	 */
	@SerializedName("title")
	public String title = "";
	@SerializedName("answer")
	public String answer = "";
	@SerializedName("image")
	public String image = "";

	public int getQuestion() {
		return question;
	}

	public String getTitle() {
		return title;
	}

	public String getAnswer() {
		return answer;
	}

	public String getImage() {
		return image;
	}
}
