/*
 * Collapses the uploads section by building a new timeline adapter over at most five rated
 * courses, after a 200 ms pause and dismissing the loading dialog; expandUploadsList builds one
 * over every course.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.adapter.OtherProfileTimelineAdapter
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.collapseUploadsList() {
    delay(200)
    LoadingDialog.dismiss()
    // Eight rated courses give a new ArrayList of five. Null userId or otherUserName becomes an
    // empty string.
    bundleAdapter = OtherProfileTimelineAdapter(
        this,
        ratedCourses?.take(5)?.let { ArrayList(it) },
        binding!!.rvUploads,
        "",
        userId ?: "",
        otherUserName ?: ""
    )
    binding!!.tvUploadsViewMore.text = getString(StringRes.view_more)
    binding!!.tvUploadsViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_down,
        0
    )
    // The new adapter shows nothing until it is attached to rvUploads here.
    binding!!.rvUploads.adapter = bundleAdapter
    bundleAdapter?.notifyDataSetChanged()
}
