/*
 * Holds two ContentViewModel2 extensions. getDetails suspends for the content page and assigns it
 * on the caller's thread. updateReadStatusInCourse keeps a per-course JSON list of read content
 * ids in the offline content provider. It reads the course's row, appends the id if it is absent,
 * and either updates that row or inserts a new one.
 */
package com.valmerix.viewmodels

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.valmerix.sqlite.ContentPageContract.DiscussOffline as DiscussionForumEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Fetches a content page and posts the response to pageResponse. */
suspend fun ContentViewModel2.getDetails(map: HashMap<String, String>) {
    // The value setter requires the caller to be on the main thread.
    pageResponse.value = mainRepository.getContentPage(map)
}

/**
 * Adds contentId to the course's list of read contents in the offline store (the same
 * list_name/list_data rows the document viewer keeps), once.
 */
fun ContentViewModel2.updateReadStatusInCourse(courseId: String?, contentId: String?, contentResolver: ContentResolver) {
    // Without both ids there is no row to key or id to record, so nothing is written.
    if (courseId == null || contentId == null) return
    // The write runs in its own IO scope and is not cancelled with the view model; failures are
    // only printed.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val uri = Uri.withAppendedPath(DiscussionForumEntry.CONTENT_URI, courseId)
            val readIds = ArrayList<String>()
            val cursor = contentResolver.query(uri, arrayOf("list_data"), null, null, null)
            // Whether a row already exists later decides between update and insert.
            val found = cursor != null && cursor.moveToFirst()
            try {
                if (found) {
                    // If the stored JSON parses to null, the list is treated as empty.
                    val stored: ArrayList<String>? = Gson().fromJson(cursor!!.getString(0), object : TypeToken<ArrayList<String>>() {}.type)
                    if (stored != null) readIds.addAll(stored)
                }
            } finally {
                cursor?.close()
            }
            // An id already in the list causes no write, so each id is stored once.
            if (readIds.contains(contentId)) return@launch
            readIds.add(contentId)
            val values = ContentValues()
            values.put("list_name", courseId)
            values.put("list_data", Gson().toJson(readIds))
            // Example: a row holding ["a"] with contentId "b" is updated to ["a","b"]; with no
            // row, a new row keyed by courseId holding ["b"] is inserted.
            if (found) contentResolver.update(uri, values, null, null) else contentResolver.insert(DiscussionForumEntry.CONTENT_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
