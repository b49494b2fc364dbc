package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;


/**
 * Exposes one stored preference string as a single-row cursor. Delete, insert and update change
 * nothing.
 */
public class UserDataProvider extends ContentProvider {
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int USER_DATA = 101;
    public SharedPreferences prefs;

    static {
        URI_MATCHER.addURI("com.valmerix.bcom.userdata", "user_data", USER_DATA);
    }

    @Override
    public boolean onCreate() {
        // Without a context the provider reports that it failed to start, and prefs stays null.
        if (getContext() == null) return false;
        this.prefs = getContext().getSharedPreferences("com.valmerix.bcomuser_data", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted. It always reports 0 rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case USER_DATA:
                return "vnd.android.cursor.item/com.valmerix.bcom.userdata/user_data";
            default:
                throw new IllegalStateException("Unknown URI " + uri + " with match " + match);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored. It always returns null.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case USER_DATA:
                MatrixCursor cursor = new MatrixCursor(new String[]{"data_saved"});
                // A missing preference gives an empty string, so the cursor always has exactly one
                // row in column data_saved.
                String data = this.prefs.getString("prefs_user_data", "");
                cursor.addRow(new String[]{data});
                return cursor;
            default:
                throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
