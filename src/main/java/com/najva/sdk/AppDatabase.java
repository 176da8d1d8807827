/*
 * SQLite store in "app.db" at schema version 1. The constructor opens it for writing, which runs
 * onCreate to make the tables on first open, and callers then work on the public db handle.
 */
package com.najva.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: config, signed-in user, liked posts, cached posts and quizzes, saved quiz answers. */
public class AppDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public AppDatabase(Context context) {
        super(context, "app.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE app_config (data TEXT)");
        db.execSQL("CREATE TABLE user (user_id TEXT)");
        db.execSQL("CREATE TABLE liked_posts (post_id INTEGER)");
        // The cached-post, cached-quiz and answer tables key on their id, so each post or quiz
        // holds at most one row; app_config, user and liked_posts have no key and accept repeated
        // rows.
        db.execSQL("CREATE TABLE cached_posts (post_id INTEGER PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE cached_quizzes (quiz_id INTEGER PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE quiz_answers (quiz_id INTEGER PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
