/*
 * Gson model of the quiz a post depends on. Its score per answer, answer key and user answers
 * match the arguments that AppUtils.scoreAnswersJson takes, in that order.
 */
package com.najva.sdk;

import com.google.gson.annotations.SerializedName;

/** The quiz a post depends on: the post shows once the user's score in it reaches the minimum. */
public class DependedQuiz {
    @SerializedName("quiz_id") private int quizId; public int getQuizId() { return quizId; }
    @SerializedName("min_score") private int minScore; public int getMinScore() { return minScore; }
    @SerializedName("score_per_answer") private int scorePerAnswer; public int getScorePerAnswer() { return scorePerAnswer; }
    /** The right answers, protected: one option number per question, as a JSON array. */
    @SerializedName("answer_key") private String answerKey = ""; public String getAnswerKey() { return answerKey; }
    /** The user's answers that the server keeps, as the same kind of array. */
    @SerializedName("user_answers") private String userAnswers = ""; public String getUserAnswers() { return userAnswers; }
    /**
     * Like answer_key and user_answers, title starts as "", so a reply without the key leaves it
     * empty instead of null; an explicit JSON null still sets null.
     */
    @SerializedName("title") private String title = ""; public String getTitle() { return title; }
}
