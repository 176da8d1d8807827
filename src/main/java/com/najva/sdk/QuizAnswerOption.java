/*
 * Gson model for answer options, with a helper that turns a whole JSON array spec into a list the
 * caller can change.
 */
package com.najva.sdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One option of a quiz's answer spec: its number and the label it is shown with. */
public class QuizAnswerOption {
	@SerializedName("number")
	public int number;
	@SerializedName("label")
	public String label = "";

	/** Reads the spec (a JSON array); an empty spec gives an empty list. The list can be sorted in place. */
	public static List<QuizAnswerOption> parseList(String spec) {
		QuizAnswerOption[] items = new Gson().fromJson(spec, QuizAnswerOption[].class);
		// Gson returns null for an empty or null spec, hence the check. Copying into a new
		// ArrayList gives a list that can also grow and shrink, which the fixed-size Arrays.asList
		// view cannot.
		return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
	}

	public int getNumber() {
		return number;
	}

	public String getLabel() {
		return label;
	}
}
