/*
 * Stores course records in a single SQLite table, courses, and exposes them through a content
 * provider with one directory URI and one item URI keyed by course_id. insert accepts only the
 * directory URI and requires a course id, a data string and a date. query, update and delete also
 * accept courses/<segment>, parsing the segment with ContentUris.parseId and matching it against
 * course_id. All database work goes through the dbHelper created in onCreate, and writes notify
 * observers of the URI passed in.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class CourseProvider extends ContentProvider {

    /**
     * Code 100 is the whole courses table, and code 101 accepts any text segment after courses/.
     */
    public static final UriMatcher uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.valmerix.bcom","courses",100);
        uriMatcher.addURI("com.valmerix.bcom","courses/*",101);
    }

    public CourseDbHelper dbHelper;

    @Override
    public final boolean onCreate() {
        Log.e("appstart"," CourseDbHelper");
        // Builds the helper for offline_courses.db with the version argument shown.
        dbHelper=new CourseDbHelper(getContext(), "offline_courses.db", null, 4);
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        final int URIMatcher = uriMatcher.match(uri);
        switch (URIMatcher)
        {
            case 100:
                return "vnd.android.cursor.dir/com.valmerix.bcom/courses";
            case 101:
                return "vnd.android.cursor.item/com.valmerix.bcom/courses";
            default:throw new IllegalStateException("Unknown URI "+ uri+" with match "+URIMatcher);
        }
    }

    /**
     * Unlike the other data methods, insert opens the writable database only after all three
     * required columns pass their checks, so a rejected call never opens it.
     */
    @Override
    public final Uri insert( Uri uri, ContentValues values) {
        final int URIMatch = uriMatcher.match(uri);
        switch (URIMatch)
        {
            case 100:
                if(values.getAsString("course_id")==null)
                    throw new IllegalArgumentException("Course requires a course id");
                if(values.getAsString("course_string")==null)
                    throw new IllegalArgumentException("Course requires data string");
                if(values.getAsString("course_date")==null)
                    throw new IllegalArgumentException("Course requires a date");
                SQLiteDatabase database=dbHelper.getWritableDatabase();
                long id=database.insert("courses",null,values);
                if(id==-1)
                {
                    Log.e("CourseProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                // Builds the returned courses/<course_id> URI from the inserted values rather than
                // from the rowid, so it names the row by the same key that item URIs filter on.
                return Uri.withAppendedPath(uri,values.getAsString("course_id"));
            default:throw new IllegalArgumentException("Insertion is not supported for "+uri);
        }
    }

    /**
     * For code 101, ContentUris.parseId reads the last segment as a long, so courses/12 runs
     * course_id=? with the argument "12". The caller's selection and selectionArgs are ignored in
     * that case.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        final int URIMatch = uriMatcher.match(uri);
        Cursor cursor;
        switch (URIMatch)
        {
            case 100:
                cursor = database.query("courses", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 101:
                cursor = database.query("courses", projection, "course_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortOrder);
                break;
            default:throw new IllegalArgumentException("Cannot query unknown URI "+uri);
        }
        // Registers the cursor on the requested URI, so notifyChange calls from the write methods
        // reach its observers.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        final int URIMatch=uriMatcher.match(uri);
        int rowsUpdated;
        switch (URIMatch)
        {
            case 100:
                rowsUpdated=updateCourses(uri,values,selection,selectionArgs);
                break;
            case 101:
                rowsUpdated=updateCourses(uri,values,"course_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:throw new IllegalArgumentException("Update is not supported for "+uri);
        }
        return rowsUpdated;
    }

    /**
     * Any of course_id, course_string or course_date may be left out, but each one that is present
     * must be non-null. Empty values return 0 without opening the database, and observers hear of
     * the update only if some row changed.
     */
    public final int updateCourses(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        if(values.containsKey("course_id") && values.getAsString("course_id")==null)
            throw new IllegalArgumentException("Course requires a course id");
        if(values.containsKey("course_string") && values.getAsString("course_string")==null)
            throw new IllegalArgumentException("Course requires data string");
        if(values.containsKey("course_date") && values.getAsString("course_date")==null)
            throw new IllegalArgumentException("Course requires a date");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("courses",values,selection,selectionArgs);
        if(rowsUpdated!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }

    /**
     * On courses, a null selection deletes every row. On courses/12, the filter is course_id=?
     * with the argument "12" taken from parseId.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsDeleted;
        final int URIMatch=uriMatcher.match(uri);
        switch (URIMatch)
        {
            case 100:
                rowsDeleted=database.delete("courses",selection,selectionArgs);
                break;
            case 101:
                rowsDeleted=database.delete("courses","course_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:throw new IllegalArgumentException("Deletion is not supported for "+uri);
        }
        // Notification is skipped when no row matched, so observers see no change event for a
        // delete that removed nothing.
        if(rowsDeleted!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsDeleted;
    }
}
