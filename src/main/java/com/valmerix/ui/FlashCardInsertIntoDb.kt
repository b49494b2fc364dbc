/*
 * Upserts one named list into the DiscussOffline content provider: it queries the row addressed by
 * the list name, inserts when nothing comes back, and otherwise updates that row with the same
 * values.
 */
package com.valmerix.ui

import android.content.ContentValues
import android.net.Uri
import com.valmerix.sqlite.ContentPageContract

class FlashCardInsertIntoDb(private val listName: String, private val listData: String, private val activity: FlashCardActivityNew) {
    fun insert() {
        try {
            val contentValues = ContentValues()
            contentValues.put("list_name", listName)
            contentValues.put("list_data", listData)
            val projection = arrayOf("list_name")
            val contentUri = ContentPageContract.DiscussOffline.CONTENT_URI
            val uri2 = Uri.withAppendedPath(contentUri, listName)
            val query = activity.contentResolver?.query(uri2, projection, null, null, null)
            // A null cursor counts as no row, so the insert branch runs; the cursor is closed on
            // both paths before writing.
            if (query == null || query.count == 0) {
                query?.close()
                activity.contentResolver?.insert(contentUri, contentValues)
                return
            }
            query.close()
            activity.contentResolver?.update(uri2, contentValues, null, null)
        } catch (e: Exception) {
            // Any failure in the query, insert or update is only printed, so the caller cannot
            // tell whether the list was stored.
            e.printStackTrace()
        }
    }
}
