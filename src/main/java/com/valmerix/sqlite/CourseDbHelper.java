/*
 * Creates the courses table for offline course JSON, one row per course_id. The date is stored as
 * text, and the visit count starts at 0. The name and version come from the caller.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The offline course database: each visited course as its JSON, with visit date and count. */
public class CourseDbHelper extends SQLiteOpenHelper {
    public CourseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE courses (_id INTEGER PRIMARY KEY AUTOINCREMENT, course_id INTEGER UNIQUE, "
                + "course_string TEXT, course_date TEXT, course_visit_count INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every saved course before recreating the table.
        db.execSQL("DROP TABLE IF EXISTS courses");
        onCreate(db);
    }
}
