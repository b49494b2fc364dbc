/*
 * Expands the courses section after a 200 ms pause: dismisses the loading dialog, switches the
 * toggle to view-less with an up arrow and shows every course.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.expandCourses() {
    delay(200)
    LoadingDialog.dismiss()
    binding!!.tvCoursesViewMore.text = getString(StringRes.view_less2)
    binding!!.tvCoursesViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_up_blue,
        0
    )
    // A null courseList leaves the row count as it was, for example five after a collapse, yet the
    // list is still redrawn.
    val count = courseList?.size
    if (count != null) {
        feedAdapter?.itemCount = count
    }
    feedAdapter?.notifyDataSetChanged()
}
