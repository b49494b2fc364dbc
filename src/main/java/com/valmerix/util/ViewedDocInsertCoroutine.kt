/*
 * Upserts the viewed-document list into the offline content provider. It queries the row addressed
 * by the list name, updates that row if one exists, and otherwise inserts a new row holding the
 * given text under that name.
 */
package com.valmerix.util

import android.content.ContentValues
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.valmerix.sqlite.ContentPageContract

internal suspend fun viewedDocInsertCoroutine(
    test: String, activity: FragmentActivity
) {
    val contentValues = ContentValues()
    contentValues.put("list_name", "viewed_doc_video_data_list")
    contentValues.put("list_data", test)

    val projection = arrayOf(
        "list_name"
    )

    val CONTENT_URI = ContentPageContract.DiscussOffline.CONTENT_URI
    val list: Uri =
        Uri.withAppendedPath(
            CONTENT_URI,
            "viewed_doc_video_data_list"
        )
    val cursor = activity.contentResolver.query(list, projection, null, null, null)

    // A null cursor is treated as no existing row, so the code inserts.
    if (cursor == null || cursor.count == 0) {
        cursor?.close()
        activity.contentResolver.insert(CONTENT_URI, contentValues)
    } else {
        cursor.close()
        activity.contentResolver.update(list, contentValues, null, null)
    }
}
