/*
 * Exposes three SQLite tables (offline_content, offline_discuss_list and offline_question_list)
 * through a content provider whose item URIs mostly address rows by a text key rather than by _id.
 * Each table has a directory code for table-wide operations using the caller's selection, and item
 * codes that filter one column with the URI's last segment as the argument: content_id, list_name
 * or post_id, plus _id for content. query, insert, update and delete all match the URI first and
 * then work through the dbHelper created in onCreate. Inserts return a URI ending in the row's
 * key, so that URI can be passed straight back to query, update or delete.
 */
package com.valmerix.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class ContentPageProvider extends ContentProvider {

    /**
     * Codes 200, 400 and 600 address whole tables. Codes 201, 402 and 601 take any text segment,
     * and 202 is registered for a digits-only segment under content_page_offline.
     */
    public static final UriMatcher uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.valmerix.bcomcontent_page","content_page_offline",200);
        uriMatcher.addURI("com.valmerix.bcomcontent_page","content_page_offline/*",201);
        uriMatcher.addURI("com.valmerix.bcomcontent_page","content_page_offline/#",202);
        uriMatcher.addURI("com.valmerix.bcomcontent_page","discuss_offline",400);
        uriMatcher.addURI("com.valmerix.bcomcontent_page","discuss_offline/*",402);
        uriMatcher.addURI("com.valmerix.bcomcontent_page","questions_offline",600);
        uriMatcher.addURI("com.valmerix.bcomcontent_page","questions_offline/*",601);
    }

    /**
     * Set in onCreate, and every data method gets its database from it on each call.
     */
    public ContentPageDbHelper dbHelper;

    @Override
    public final boolean onCreate() {
        Log.e("appstart"," ContentPageDbHelper");
        // The helper is built from the context alone, with no file name or version passed here.
        dbHelper=new ContentPageDbHelper(getContext());
        return true;
    }

    /**
     * Item codes ignore the caller's selection and selectionArgs and filter one key column,
     * binding the last path segment as the argument rather than splicing it into the SQL. For
     * example, questions_offline/p17 matches 601 and runs post_id=? with the argument "p17".
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase database=dbHelper.getReadableDatabase();
        final int URIMatch = uriMatcher.match(uri);
        Cursor cursor;
        switch (URIMatch)
        {
            case 200:
                cursor=database.query("offline_content",projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case 201:
                cursor=database.query("offline_content",projection,"content_id=?",new String[]{uri.getLastPathSegment()},null,null,sortOrder);
                break;
            case 202:
                cursor=database.query("offline_content",projection,"_id=?",new String[]{uri.getLastPathSegment()},null,null,sortOrder);
                break;
            case 400:
                cursor=database.query("offline_discuss_list",projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case 402:
                cursor=database.query("offline_discuss_list",projection,"list_name=?",new String[]{uri.getLastPathSegment()},null,null,sortOrder);
                break;
            case 600:
                cursor=database.query("offline_question_list",projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case 601:
                cursor=database.query("offline_question_list",projection,"post_id=?",new String[]{uri.getLastPathSegment()},null,null,sortOrder);
                break;
            default:throw new IllegalArgumentException("Cannot query unknown URI "+uri);
        }
        // Ties the cursor to the requested URI, so later notifyChange calls on it, or on URIs
        // below it, reach the cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Codes 201 and 202 share one item type because both name a single offline_content row.
     * Unmatched URIs throw IllegalStateException.
     */
    @Override
    public final String getType(Uri uri) {
        final int URIMatch=uriMatcher.match(uri);
        switch (URIMatch)
        {
            case 200:
                return "vnd.android.cursor.dir/com.valmerix.bcomcontent_page/content_page_offline";
            case 201:
            case 202:
                return "vnd.android.cursor.item/com.valmerix.bcomcontent_page/content_page_offline";
            case 400:
                return "vnd.android.cursor.dir/com.valmerix.bcomcontent_page/discuss_offline";
            case 402:
                return "vnd.android.cursor.item/com.valmerix.bcomcontent_page/discuss_offline";
            case 600:
                return "vnd.android.cursor.dir/com.valmerix.bcomcontent_page/questions_offline";
            case 601:
                return "vnd.android.cursor.item/com.valmerix.bcomcontent_page/questions_offline";
            default:throw new IllegalStateException("Unknown URI "+uri+" with match "+URIMatch);
        }
    }

    /**
     * Only the directory codes 200, 400 and 600 accept inserts. Each case requires both its key
     * column and its data column as non-null strings before writing, so a failed check leaves the
     * table and observers untouched.
     */
    @Override
    public final Uri insert( Uri uri,  ContentValues values) {
        final int URIMatch=uriMatcher.match(uri);
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        switch (URIMatch)
        {
            case 200:
                // Logs at error level under the tag deeplink200 on every insert into
                // offline_content.
                Log.e("deeplink"+URIMatch,"_____");
                if(values.getAsString("content_id")==null)
                    throw new IllegalArgumentException("Content requires a content id");
                if(values.getAsString("content_page_data")==null)
                    throw new IllegalArgumentException("Content requires data");
                // A result of -1 from SQLiteDatabase.insert means the row was not written, so the
                // method returns null and skips the notification.
                long id=database.insert("offline_content",null,values);
                if(id==-1)
                {
                    Log.e("ContentPageProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                // Returns the directory URI plus the content_id, so content_page_offline/abc
                // matches code 201 and later selects the row by content_id rather than by rowid.
                return Uri.withAppendedPath(uri,values.getAsString("content_id"));
            case 400:
                if(values.getAsString("list_name")==null)
                    throw new IllegalArgumentException("Content requires a guid");
                if(values.getAsString("list_data")==null)
                    throw new IllegalArgumentException("Content requires this field");
                long id2=database.insert("offline_discuss_list",null,values);
                if(id2==-1)
                {
                    Log.e("ContentPageProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                // The returned discuss_offline/<list_name> URI matches code 402, which filters on
                // list_name.
                return Uri.withAppendedPath(uri,values.getAsString("list_name"));
            case 600:
                if(values.getAsString("post_id")==null)
                    throw new IllegalArgumentException("Question requires a post id.");
                if(values.getAsString("post_data")==null)
                    throw new IllegalArgumentException("Question requires post data");
                long id3=database.insert("offline_question_list",null,values);
                if(id3==-1)
                {
                    Log.e("ContentPageProvider","Failed to insert row for "+uri);
                    return null;
                }
                getContext().getContentResolver().notifyChange(uri,null);
                // The returned questions_offline/<post_id> URI matches code 601, which filters on
                // post_id.
                return Uri.withAppendedPath(uri,values.getAsString("post_id"));
            default:throw new IllegalArgumentException("Insertion is not supported for "+uri);
        }
    }

    /**
     * Item codes replace the caller's selection with a key filter built from the last segment: 201
     * by content_id, 202 by _id, 402 by list_name and 601 by post_id. Directory codes pass the
     * selection through, so a null selection updates every row of the table.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        final int URIMatch=uriMatcher.match(uri);
        int rowsUpdated;
        switch (URIMatch)
        {
            case 200:
                rowsUpdated=updateContent(uri,values,selection,selectionArgs);
                break;
            case 201:
                rowsUpdated=updateContent(uri,values,"content_id=?",new String[]{uri.getLastPathSegment()});
                break;
            case 202:
                rowsUpdated=updateContent(uri,values,"_id=?",new String[]{uri.getLastPathSegment()});
                break;
            case 400:
                rowsUpdated=updateDiscussList(uri,values,selection,selectionArgs);
                break;
            case 402:
                rowsUpdated=updateDiscussList(uri,values,"list_name=?",new String[]{uri.getLastPathSegment()});
                break;
            case 600:
                rowsUpdated=updateQuestionList(uri,values,selection,selectionArgs);
                break;
            case 601:
                rowsUpdated=updateQuestionList(uri,values,"post_id=?",new String[]{uri.getLastPathSegment()});
                break;
            default:throw new IllegalArgumentException("Update is not supported for "+uri);
        }
        return rowsUpdated;
    }

    /**
     * The writable database is opened before the URI is checked. Directory codes pass the caller's
     * selection through, and a null selection deletes every row. Item codes delete only the rows
     * whose key column equals the last segment.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsDeleted;
        final int URIMatch=uriMatcher.match(uri);
        switch (URIMatch)
        {
            case 200:
                rowsDeleted=database.delete("offline_content",selection,selectionArgs);
                break;
            case 201:
                rowsDeleted=database.delete("offline_content","content_id=?",new String[]{uri.getLastPathSegment()});
                break;
            case 202:
                rowsDeleted=database.delete("offline_content","_id=?",new String[]{uri.getLastPathSegment()});
                break;
            case 400:
                rowsDeleted=database.delete("offline_discuss_list",selection,selectionArgs);
                break;
            case 402:
                rowsDeleted=database.delete("offline_discuss_list","list_name=?",new String[]{uri.getLastPathSegment()});
                break;
            case 600:
                rowsDeleted=database.delete("offline_question_list",selection,selectionArgs);
                break;
            case 601:
                rowsDeleted=database.delete("offline_question_list","post_id=?",new String[]{uri.getLastPathSegment()});
                break;
            default:throw new IllegalArgumentException("Deletion is not supported for "+uri);
        }
        // Observers are told of the change only when at least one row was removed.
        if(rowsDeleted!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsDeleted;
    }

    /**
     * A content_id or content_page_data key that is present with a null value throws, but either
     * may be absent so callers can update other columns alone. Validation runs before the empty
     * check, and empty values return 0 without opening the database. Changing content_id moves the
     * row to a different item URI, yet the notification goes only to the URI given.
     */
    public final int updateContent(Uri uri,ContentValues values,String selection,String[] selectionArgs)
    {
        if(values.containsKey("content_id") && values.getAsString("content_id")==null)
            throw new IllegalArgumentException("Content requires a guid");
        if(values.containsKey("content_page_data") && values.getAsString("content_page_data")==null)
            throw new IllegalArgumentException("Content requires this field");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("offline_content",values,selection,selectionArgs);
        if(rowsUpdated!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }

    /**
     * Applies the same checks to list_name and list_data on offline_discuss_list, and notifies
     * only if a row changed.
     */
    public final int updateDiscussList(Uri uri,ContentValues values,String selection,String[] selectionArgs)
    {
        if(values.containsKey("list_name") && values.getAsString("list_name")==null)
            throw new IllegalArgumentException("list requires a name");
        if(values.containsKey("list_data") && values.getAsString("list_data")==null)
            throw new IllegalArgumentException("list requires data");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("offline_discuss_list",values,selection,selectionArgs);
        if(rowsUpdated!=0)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }

    /**
     * Uses the same checks for post_id and post_data, and also skips the notification when
     * getContext() returns null, still returning the row count in that case.
     */
    public final int updateQuestionList(Uri uri,ContentValues values,String selection,String[] selectionArgs)
    {
        if(values.containsKey("post_id") && values.getAsString("post_id")==null)
            throw new IllegalArgumentException("question requires a post id");
        if(values.containsKey("post_data") && values.getAsString("post_data")==null)
            throw new IllegalArgumentException("question requires post data");
        if(values.size()==0)
            return 0;
        SQLiteDatabase database=dbHelper.getWritableDatabase();
        int rowsUpdated=database.update("offline_question_list",values,selection,selectionArgs);
        if(rowsUpdated!=0 && getContext()!=null)
            getContext().getContentResolver().notifyChange(uri,null);
        return rowsUpdated;
    }
}
