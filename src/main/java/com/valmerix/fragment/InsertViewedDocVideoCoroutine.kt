/*
 * Saves the viewed document and video list as one row under a fixed list name. When a query on the
 * name-specific URI finds that row it is updated; otherwise a new row is inserted through the base
 * URI. Nothing happens when the fragment has no activity.
 */
package com.valmerix.fragment

import android.content.ContentValues
import android.net.Uri
import androidx.fragment.app.Fragment
import com.valmerix.sqlite.ContentPageContract

fun insertInDatabase(listData: String, fragment: Fragment) {
    val values = ContentValues()
    values.put("list_name", "viewed_doc_video_data_list")
    values.put("list_data", listData)
    val nameColumns = arrayOf("list_name")

    val fetchUri = Uri.withAppendedPath(
        ContentPageContract.DiscussOffline.contentUri,
        "viewed_doc_video_data_list"
    )
    if (fragment.activity != null) {
        val cursorGetPackageDetailData =
            fragment.requireActivity().contentResolver.query(fetchUri, nameColumns, null, null, null)
        if (cursorGetPackageDetailData != null && cursorGetPackageDetailData.count != 0) {
            // The cursor is closed before writing, so it is released in both branches.
            cursorGetPackageDetailData.close()
            fragment.requireActivity().contentResolver
                .update(fetchUri, values, null, null)
        } else {
            cursorGetPackageDetailData?.close()
            fragment.requireActivity().contentResolver
                .insert(ContentPageContract.DiscussOffline.contentUri, values)
        }
    }
}
