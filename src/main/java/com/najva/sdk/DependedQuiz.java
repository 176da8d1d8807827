package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** The quiz a post depends on: the post shows once the user's score in it reaches the minimum. */
public class DependedQuiz {
    @SerializedName("quiz_id") private int a; public int a() { return a; }
    @SerializedName("min_score") private int b; public int b() { return b; }
    @SerializedName("score_per_answer") private int c; public int c() { return c; }
    /** The right answers, protected: one option number per question, as a JSON array. */
    @SerializedName("answer_key") private String d = ""; public String d() { return d; }
    /** The user's answers that the server keeps, as the same kind of array. */
    @SerializedName("user_answers") private String e = ""; public String e() { return e; }
    @SerializedName("title") private String f = ""; public String f() { return f; }
}
