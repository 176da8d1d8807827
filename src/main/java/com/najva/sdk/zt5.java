package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** One question of the descriptive answers: its number, its text, the descriptive answer and an optional image. */
public class zt5 {
	@SerializedName("question")
	public int question;
	@SerializedName("title")
	public String title = "";
	@SerializedName("answer")
	public String answer = "";
	@SerializedName("image")
	public String image = "";

	public int a() {
		return question;
	}

	public String b() {
		return title;
	}

	public String c() {
		return answer;
	}

	public String d() {
		return image;
	}
}
