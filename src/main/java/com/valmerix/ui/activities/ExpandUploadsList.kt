/*
 * Expands the uploads section by building a new timeline adapter over all rated courses, after a
 * 200 ms pause and dismissing the loading dialog, then switches the toggle to view-less.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.adapter.OtherProfileTimelineAdapter
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.expandUploadsList() {
    delay(200)
    LoadingDialog.dismiss()
    // Unlike the collapse, ratedCourses goes in without take or an ArrayList wrapper.
    bundleAdapter = OtherProfileTimelineAdapter(
        this,
        ratedCourses,
        binding!!.rvUploads,
        "",
        userId ?: "",
        otherUserName ?: ""
    )
    binding!!.tvUploadsViewMore.text = getString(StringRes.view_less2)
    binding!!.tvUploadsViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_up_blue,
        0
    )
    // The adapter must be attached to rvUploads before its rows appear.
    binding!!.rvUploads.adapter = bundleAdapter
    bundleAdapter?.notifyDataSetChanged()
}
