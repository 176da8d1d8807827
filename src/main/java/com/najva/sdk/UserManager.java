/*
 * Reads and writes the app's local SQLite tables through the db handle of AppDatabase. Config,
 * quiz answers, posts and quizzes are stored as Gson JSON text in a data column and rebuilt on
 * read, while user and liked_posts hold plain ids. Reads go through queryString, which returns the
 * first column of the first row or null. Gson turns a null string into a null object, so a missing
 * row comes back as null. app_config and user keep at most one row each, because every save
 * deletes before it inserts.
 */
package com.najva.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/** The signed-in user and the app's local data, kept in AppDatabase. JSON models are stored as text. */
public class UserManager {
    public AppDatabase database;

    public UserManager(Context context) {
        database = new AppDatabase(context);
    }

    /** The first column of the first row of the query, or null. */
    private String queryString(String sql, String... args) {
        // try-with-resources closes the cursor even if reading fails. Only the first row is read,
        // so any extra rows are ignored.
        try (Cursor cursor = database.db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The stored app config. */
    public AppConfig getAppConfig() {
        // Before the first save there is no row, queryString gives null and Gson returns null, so
        // callers get null.
        return new Gson().fromJson(queryString("SELECT data FROM app_config"), AppConfig.class);
    }

    public void saveAppConfig(AppConfig config) {
        ContentValues values = new ContentValues();
        values.put("data", new Gson().toJson(config));
        // Deleting every row first keeps the table to one config row, the one that getAppConfig
        // reads.
        database.db.delete("app_config", null, null);
        database.db.insert("app_config", null, values);
    }

    /** A user is signed in. */
    public boolean isSignedIn() {
        // Any row counts as signed in, but a row whose user_id is null reads as signed out.
        return queryString("SELECT user_id FROM user") != null;
    }

    /** The signed-in user's id ("" when none). */
    public String getUserId() {
        String id = queryString("SELECT user_id FROM user");
        return id == null ? "" : id;
    }

    /** Stores the signed-in user; null signs the user out. */
    public void saveUser(UserData user) {
        // The old row is removed first, so a save always replaces the user, and null leaves the
        // table empty.
        database.db.delete("user", null, null);
        if (user != null) {
            ContentValues values = new ContentValues();
            values.put("user_id", user.getUserId());
            database.db.insert("user", null, values);
        }
    }

    /** The post is liked. */
    public boolean isPostLiked(int postId) {
        // Any row with this id counts as liked.
        return queryString("SELECT post_id FROM liked_posts WHERE post_id = ?", String.valueOf(postId)) != null;
    }

    /** The answers of the quiz saved on the device, or null. */
    public List<QuizAnswer> getQuizAnswers(int quizId) {
        QuizAnswer[] answers = new Gson().fromJson(queryString("SELECT data FROM quiz_answers WHERE quiz_id = ?", String.valueOf(quizId)), QuizAnswer[].class);
        // Arrays.asList gives a fixed-size list: callers can replace items but not add or remove
        // them.
        return answers == null ? null : Arrays.asList(answers);
    }

    /** Keeps the post for reading offline. */
    public void cachePost(Post post) {
        ContentValues values = new ContentValues();
        values.put("post_id", post.getId());
        values.put("data", new Gson().toJson(post));
        // With CONFLICT_REPLACE, a row that clashes on a unique column is replaced instead of
        // failing the insert.
        database.db.insertWithOnConflict("cached_posts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached post, or null. */
    public Post getCachedPost(int postId) {
        return new Gson().fromJson(queryString("SELECT data FROM cached_posts WHERE post_id = ?", String.valueOf(postId)), Post.class);
    }

    /** The cached quiz, or null. */
    public Quiz getCachedQuiz(int quizId) {
        return new Gson().fromJson(queryString("SELECT data FROM cached_quizzes WHERE quiz_id = ?", String.valueOf(quizId)), Quiz.class);
    }

    /** Caches a quiz, as the quiz screens do. */
    public void cacheQuiz(Quiz quiz) {
        ContentValues values = new ContentValues();
        values.put("quiz_id", quiz.id);
        values.put("data", new Gson().toJson(quiz));
        database.db.insertWithOnConflict("cached_quizzes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
