/*
 * Opens content_page_offline.db at version 1 and creates three tables, each keyed by a UNIQUE text
 * column: content_id, list_name and post_id. Because each key is unique, a second row for the same
 * page, list or post fails as a constraint violation unless it is written as a replace or an
 * update.
 */
package com.valmerix.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Offline pages and lists: a content page's JSON with its scroll position and highlights, cached
 * lists by name, and saved questions by post id.
 */
public class ContentPageDbHelper extends SQLiteOpenHelper {
    public ContentPageDbHelper(Context context) {
        super(context, "content_page_offline.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // content_scroll_position is 0 for a page saved without a position; the two web text
        // columns hold the page's highlight state.
        db.execSQL("CREATE TABLE offline_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_id TEXT UNIQUE, "
                + "content_page_data TEXT, content_scroll_position INTEGER DEFAULT 0, "
                + "doc_selected_web_text TEXT, doc_deselected_web_text TEXT)");
        db.execSQL("CREATE TABLE offline_discuss_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, list_name TEXT UNIQUE, list_data TEXT)");
        db.execSQL("CREATE TABLE offline_question_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, post_id TEXT UNIQUE, post_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only once the version in the constructor rises above 1; then all offline pages,
        // lists and questions are dropped.
        db.execSQL("DROP TABLE IF EXISTS offline_content");
        db.execSQL("DROP TABLE IF EXISTS offline_discuss_list");
        db.execSQL("DROP TABLE IF EXISTS offline_question_list");
        onCreate(db);
    }
}
