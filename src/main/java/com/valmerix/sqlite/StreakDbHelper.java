/*
 * Creates user_streaks with one row per date text, holding app and web durations, streak count,
 * longest streak and total learning days, all starting at 0. The file name and version come from
 * the caller.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local streak database: one row a day in user_streaks, keyed by its date. */
public class StreakDbHelper extends SQLiteOpenHelper {
    public StreakDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // date is UNIQUE, so a second insert for the same day fails unless it is written as an
        // update or a replace.
        db.execSQL("CREATE TABLE user_streaks (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT UNIQUE, "
                + "duration INTEGER DEFAULT 0, duration_web INTEGER DEFAULT 0, streak_count INTEGER DEFAULT 0, "
                + "longest_streak INTEGER DEFAULT 0, total_learning_days INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards the whole local streak history.
        db.execSQL("DROP TABLE IF EXISTS user_streaks");
        onCreate(db);
    }
}
