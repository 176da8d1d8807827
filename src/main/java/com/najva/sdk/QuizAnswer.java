/*
 * Plain Gson model: Gson fills the two public int fields from the "question" and "answer" keys,
 * and a missing key leaves 0.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** One answer of a quiz: the question number and the chosen (or, in a quiz key, the right) option. */
public class QuizAnswer {
	@SerializedName("question")
	public int question;
	@SerializedName("answer")
	public int answer;

	public int getQuestion() {
		return question;
	}

	public int getAnswer() {
		return answer;
	}
}
