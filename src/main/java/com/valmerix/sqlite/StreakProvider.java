/*
 * Serves daily-streak rows from an SQLite database through a content provider. Query, update,
 * delete and insert each match the URI against two patterns: the table path itself, or the table
 * path plus one trailing segment, which becomes a date=? filter that replaces any selection the
 * caller passed. Update and insert check the required values first, and a write that changes rows
 * notifies observers of the URI it was called with.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;


public class StreakProvider extends ContentProvider {

    /**
     * The bare table path maps to DAILY_STREAKS, the table path plus any one segment (the *
     * wildcard) maps to DAILY_STREAKS_WITH_DATE, and anything else gives NO_MATCH and falls to
     * each method's default branch.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int DAILY_STREAKS = 100;
    private static final int DAILY_STREAKS_WITH_DATE = 101;
    public StreakDbHelper dbHelper;

    static {
        URI_MATCHER.addURI(StreakContract.AUTHORITY, StreakContract.DailyStreaks.TABLE_NAME, DAILY_STREAKS);
        URI_MATCHER.addURI(StreakContract.AUTHORITY, StreakContract.DailyStreaks.TABLE_NAME+"/*", DAILY_STREAKS_WITH_DATE);
    }

    @Override
    public boolean onCreate() {
        this.dbHelper = new StreakDbHelper(getContext(), "daily_streaks.db", null, 6);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor;
        int match = URI_MATCHER.match(uri);
        switch (match){
            case DAILY_STREAKS:
                // URIs use the contract's daily_streaks name, but the rows are read from the
                // user_streaks table of this database, as in every other method here.
                cursor = db.query("user_streaks", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case DAILY_STREAKS_WITH_DATE:
                selection = StreakContract.DailyStreaks.COLUMN_DATE +"=?";
                // For a URI ending in /daily_streaks/X the filter becomes date=? with argument X;
                // the caller's selection and arguments are dropped.
                selectionArgs = new String[]{uri.getLastPathSegment()};
                cursor = db.query("user_streaks", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default: throw new IllegalArgumentException("Cannot query unknown URI " + uri);
        }
        // Lets holders of the cursor learn of changes notified on this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        switch (URI_MATCHER.match(uri)){
            case DAILY_STREAKS:
                return updateRows(uri, values, selection, selectionArgs);
            case DAILY_STREAKS_WITH_DATE:
                selection = StreakContract.DailyStreaks.COLUMN_DATE +"=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                return updateRows(uri, values, selection, selectionArgs);
            default: throw new IllegalArgumentException("Update is not supported for " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsDeleted;
        switch (URI_MATCHER.match(uri)){
            case DAILY_STREAKS:
                rowsDeleted = db.delete("user_streaks", selection, selectionArgs);
                break;
            case DAILY_STREAKS_WITH_DATE:
                selection = StreakContract.DailyStreaks.COLUMN_DATE +"=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                rowsDeleted = db.delete("user_streaks", selection, selectionArgs);
                break;
            default: throw new IllegalArgumentException("Deletion is not supported for " + uri);
        }
        // No notification is sent when nothing matched, so observers are not woken for no change.
        if (rowsDeleted != 0) getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return switch (URI_MATCHER.match(uri)){
            // Only the bare table path accepts inserts; a URI that already names a date is
            // rejected.
            case DAILY_STREAKS -> insertRow(uri, values);
            default -> throw new IllegalArgumentException("Insertion is not supported for " + uri);
        };
    }

    @Override
    public String getType(Uri uri) {
        int match = URI_MATCHER.match(uri);
        switch (match){
            case DAILY_STREAKS:
                // A directory type for the whole table, and an item type for the path that names
                // one date.
                return "vnd.android.cursor.dir/".concat(StreakContract.AUTHORITY+"/"+StreakContract.DailyStreaks.TABLE_NAME);
            case DAILY_STREAKS_WITH_DATE:
                return "vnd.android.cursor.item/".concat(StreakContract.AUTHORITY+"/"+StreakContract.DailyStreaks.TABLE_NAME);
            default: throw new IllegalStateException("Unknown URI "+uri+" with match "+match);
        }
    }

    public final int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs){
        // A key may be left out, but if present it must not be null; getAsLong also returns null
        // when the value cannot be read as a number.
        if (values.containsKey(StreakContract.DailyStreaks.COLUMN_DATE) && values.getAsString(StreakContract.DailyStreaks.COLUMN_DATE) == null) throw new IllegalArgumentException("Streaks require a date");
        if (values.containsKey(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS) && values.getAsLong(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS) == null) throw new IllegalArgumentException("Streaks require duration in seconds");
        // Empty values return 0 before the database is opened, so nothing is written or notified.
        if (values.size() == 0) return 0;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int rowsUpdated = db.update("user_streaks", values, selection, selectionArgs);
        if (rowsUpdated != 0) getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
    private Uri insertRow(Uri uri, ContentValues values){
        // Insert needs all four values, unlike update; a missing or non-numeric value throws
        // before the database is opened.
        if(values.getAsString(StreakContract.DailyStreaks.COLUMN_DATE) == null) throw new IllegalArgumentException("Streaks require a date");
        if(values.getAsLong(StreakContract.DailyStreaks.COLUMN_STUDY_DURATION_SECONDS) == null) throw new IllegalArgumentException("Streaks require a duration in seconds");
        if (values.getAsInteger(StreakContract.DailyStreaks.COLUMN_STREAK_COUNT) == null) throw new IllegalArgumentException("Insert query requires a streak count");
        if(values.getAsInteger(StreakContract.DailyStreaks.COLUMN_LONGEST_STREAK) == null) throw new IllegalArgumentException("Insert query requires longest streak count as well");
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        long rowID = db.insert("user_streaks", null, values);
        // SQLiteDatabase.insert returns -1 on failure; the provider then logs and returns null
        // instead of throwing, and sends no notification.
        if (rowID == -1) {
            Log.e("StreakProvider", "Failed to insert row for "+uri);
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Inserting date D through .../daily_streaks returns .../daily_streaks/D, which matches
        // the dated pattern for a later query, update or delete.
        return Uri.withAppendedPath(uri, values.getAsString(StreakContract.DailyStreaks.COLUMN_DATE));
    }
}
