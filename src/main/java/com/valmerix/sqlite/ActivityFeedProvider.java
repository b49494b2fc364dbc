/*
 * Serves three SQLite tables (offline_feed, offline_doc_video and offline_question) to other
 * components through a content provider, choosing the table and the row filter from the URI. The
 * static UriMatcher turns each URI into a code: each table has a directory code for the whole
 * table and an item code one higher that narrows the operation to one _id taken from the URI's
 * last segment. query, insert, update and delete each match the URI first, then run the matching
 * SQLiteDatabase call through the dbHelper that onCreate sets. Writes that change rows notify
 * observers of the URI, and query registers each returned cursor on the same URI so it learns of
 * those changes.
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

public class ActivityFeedProvider extends ContentProvider {

    /**
     * Maps URIs of the com.valmerix.bcomactivity_feed authority to codes, where the directory
     * codes 100, 300 and 500 pair with the item codes 101, 301 and 501. The activity_feed_offline
     * item pattern takes any text segment, while the other two take digits only, so
     * timeline_question/abc matches nothing and falls through to each method's default branch.
     */
    public static final UriMatcher uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.valmerix.bcomactivity_feed","activity_feed_offline",100);
        uriMatcher.addURI("com.valmerix.bcomactivity_feed","activity_feed_offline/*",101);
        uriMatcher.addURI("com.valmerix.bcomactivity_feed","timeline_doc_video",300);
        uriMatcher.addURI("com.valmerix.bcomactivity_feed","timeline_doc_video/#",301);
        uriMatcher.addURI("com.valmerix.bcomactivity_feed","timeline_question",500);
        uriMatcher.addURI("com.valmerix.bcomactivity_feed","timeline_question/#",501);
    }

    /**
     * Created in onCreate and shared by all calls, and each method asks it for a database on every
     * call instead of keeping one.
     */
    public ActivityFeedDbHelper dbHelper;

    @Override
    public final boolean onCreate() {
        Log.e("appstart"," ActivityFeedDbHelper");
        // Builds the helper with the database file name and the version argument shown, and
        // returning true tells the system the provider loaded.
        dbHelper=new ActivityFeedDbHelper(getContext(), "saved_activity_feed.db", null, 3);
        return true;
    }

    /**
     * Directory codes give a vnd.android.cursor.dir type and item codes a vnd.android.cursor.item
     * type. An unmatched URI throws IllegalStateException here, whereas the data methods throw
     * IllegalArgumentException.
     */
    @Override
    public final String getType(Uri uri) {
        final int URIMatcher = uriMatcher.match(uri);
        switch (URIMatcher)
        {
            case 100:
                return "vnd.android.cursor.dir/com.valmerix.bcomactivity_feed/activity_feed_offline";
            case 101:
                return "vnd.android.cursor.item/com.valmerix.bcomactivity_feed/activity_feed_offline";
            case 300:
                return "vnd.android.cursor.dir/com.valmerix.bcomactivity_feed/timeline_doc_video";
            case 301:
                return "vnd.android.cursor.item/com.valmerix.bcomactivity_feed/timeline_doc_video";
            case 500:
                return "vnd.android.cursor.dir/com.valmerix.bcomactivity_feed/timeline_question";
            case 501:
                return "vnd.android.cursor.item/com.valmerix.bcomactivity_feed/timeline_question";
            default:throw new IllegalStateException("Unknown URI "+ uri+" with match "+URIMatcher);
        }
    }

    /**
     * Only the three directory URIs accept inserts, so item URIs and unknown URIs reach the
     * default branch. The writable database is opened before the switch, so it is opened even for
     * a URI that is then rejected.
     */
    @Override
    public final Uri insert( Uri uri, ContentValues values) {
        final int URIMatch = uriMatcher.match(uri);
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        switch (URIMatch)
        {
            case 100:
                // getAsString returns null both for a missing key and for a key set to null, so
                // either case throws before anything is written, leaving the table and observers
                // untouched.
                if(values.getAsString("feed_data")==null)
                    throw new IllegalArgumentException("feed requires data");
                // SQLiteDatabase.insert signals failure by returning -1 rather than throwing, and
                // in that case the caller gets null and no observer is notified.
                long id=database.insert("offline_feed",null,values);
                if(id==-1)
                {
                    Log.e("ActivityFeedProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                // Appends the new rowid to the directory URI: activity_feed_offline with rowid 7
                // becomes activity_feed_offline/7, which matches item code 101.
                return ContentUris.withAppendedId(uri,id);

            case 300:
                if(values.getAsString("doc_video_data")==null)
                    throw new IllegalArgumentException("timeline requires data");
                long id2=database.insert("offline_doc_video",null,values);
                if(id2==-1)
                {
                    Log.e("ActivityFeedProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                return ContentUris.withAppendedId(uri,id2);

            case 500:
                if(values.getAsString("question_data")==null)
                    throw new IllegalArgumentException("timeline requires data");
                long id3=database.insert("offline_question",null,values);
                if(id3==-1)
                {
                    Log.e("ActivityFeedProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                return ContentUris.withAppendedId(uri,id3);

            default:
                throw new IllegalArgumentException("Insertion is not supported for "+uri);
        }
    }

    /**
     * Directory codes pass the caller's selection, arguments and sort order straight through. Item
     * codes replace the selection with _id=? and drop the caller's selection and selectionArgs,
     * keeping only projection and sortOrder.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        final int URIMatch = uriMatcher.match(uri);
        Cursor cursor;
        switch (URIMatch)
        {
            case 100:
                cursor = database.query("offline_feed", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 101:
                cursor = database.query("offline_feed", projection, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortOrder);
                break;
            case 300:
                cursor = database.query("offline_doc_video", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 301:
                // ContentUris.parseId reads the last segment as a long, so timeline_doc_video/42
                // matches 301 and queries _id=? with the argument "42".
                cursor = database.query("offline_doc_video", projection, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortOrder);
                break;
            case 500:
                cursor = database.query("offline_question", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 501:
                cursor = database.query("offline_question", projection, "_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, sortOrder);
                break;
            default:throw new IllegalArgumentException("Cannot query unknown URI "+uri);
        }
        // Registers the cursor with the resolver for this URI, so the notifyChange calls in
        // insert, update and delete can prompt the cursor's holders to requery.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }

    /**
     * Item codes build an _id=? filter from the URI and discard the caller's selection, while
     * directory codes pass it through. Validation and notification are left to the per-table
     * helper methods.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        final int URIMatch=uriMatcher.match(uri);
        int rowsUpdated;
        switch (URIMatch)
        {
            case 100:
                rowsUpdated=updateFeed(uri,values,selection,selectionArgs);
                break;
            case 101:
                rowsUpdated=updateFeed(uri,values,"_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 300:
                rowsUpdated=updateDocVideo(uri,values,selection,selectionArgs);
                break;
            case 301:
                rowsUpdated=updateDocVideo(uri,values,"_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 500:
                rowsUpdated=updateQuestion(uri,values,selection,selectionArgs);
                break;
            case 501:
                rowsUpdated=updateQuestion(uri,values,"_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:throw new IllegalArgumentException("Update is not supported for "+uri);
        }
        return rowsUpdated;
    }

    /**
     * A feed_data key that is present but null throws, while leaving the key out is allowed, so an
     * update can change other columns alone. Empty values return 0 without opening the database.
     * Observers are notified only when at least one row changed, so a filter that matches nothing
     * sends no notification.
     */
    public final int updateFeed(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        if(values.containsKey("feed_data") && values.getAsString("feed_data")==null)
            throw new IllegalArgumentException("offline feed requires data");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("offline_feed",values,selection,selectionArgs);
        if(rowsUpdated!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }

    /**
     * Applies the same checks as updateFeed to offline_doc_video, with doc_video_data as the
     * column that must not be set to null.
     */
    public final int updateDocVideo(Uri uri,ContentValues values,String selection,String[] selectionArgs)
    {
        if(values.containsKey("doc_video_data") && values.getAsString("doc_video_data")==null)
            throw new IllegalArgumentException("offline feed requires data");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("offline_doc_video",values,selection,selectionArgs);
        if(rowsUpdated!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }

    /**
     * Applies the same checks to offline_question, with question_data as the column that must not
     * be set to null.
     */
    public final int updateQuestion(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        if(values.containsKey("question_data") && values.getAsString("question_data")==null)
            throw new IllegalArgumentException("offline feed requires data");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("offline_question",values,selection,selectionArgs);
        if(rowsUpdated!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }

    /**
     * On a directory URI a null selection goes straight to SQLiteDatabase.delete, which then
     * removes every row of the table. Item codes remove only the rows whose _id equals the parsed
     * segment.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsDeleted;
        final int URIMatch=uriMatcher.match(uri);
        switch (URIMatch)
        {
            case 100:
                rowsDeleted=database.delete("offline_feed",selection,selectionArgs);
                break;
            case 101:
                rowsDeleted=database.delete("offline_feed","_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 300:
                rowsDeleted=database.delete("offline_doc_video",selection,selectionArgs);
                break;
            case 301:
                rowsDeleted=database.delete("offline_doc_video","_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            case 500:
                rowsDeleted=database.delete("offline_question",selection,selectionArgs);
                break;
            case 501:
                rowsDeleted=database.delete("offline_question","_id=?",new String[]{String.valueOf(ContentUris.parseId(uri))});
                break;
            default:throw new IllegalArgumentException("Deletion is not supported for "+uri);
        }
        // The notification uses whichever URI the caller passed, item or directory, and fires only
        // when something was removed.
        if(rowsDeleted!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsDeleted;
    }
}
