/*
 * Saves a named list's data through the app's content provider, inserting a row when none exists
 * for the name and updating it otherwise.
 */
package com.valmerix.sqlite

import android.content.ContentValues
import android.content.Context
import android.net.Uri

object ListStorage {

    fun upsertList(activity: Context, listName: String, listData: String) {
        try {
            val values = ContentValues()
            values.put("list_name", listName)
            values.put("list_data", listData)

            // The query only checks whether a row exists, so it projects just list_name from the
            // base URI with the list name appended.
            val cursor = activity.contentResolver.query(
                Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, listName),
                arrayOf("list_name"),
                null,
                null,
                null
            )

            try {
            // A null or empty cursor means there is no row for this name, so the insert goes to
            // the base URI. Otherwise the update targets the name-specific URI and rewrites both
            // columns.
            if (cursor == null || cursor.count == 0) {
                activity.contentResolver.insert(
                    ContentPageContract.DiscussOffline.contentUri,
                    values
                )
            } else {
                activity.contentResolver.update(
                    Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, listName),
                    values,
                    null,
                    null
                )
            }
            } finally {
            // The cursor is closed after the write, so both the insert and update paths release
            // it, also when the write throws.
            cursor?.takeIf { !it.isClosed }?.close()
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers get no signal that the write did
            // not happen.
            e.printStackTrace()
        }
    }


}
