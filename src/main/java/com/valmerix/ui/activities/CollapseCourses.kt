/*
 * Collapses the courses section: after a 200 ms pause it dismisses the loading dialog and restores
 * the view-more label with a down arrow.
 */
package com.valmerix.ui.activities

import com.valmerix.DrawableIds
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

internal suspend fun NewCompProfileActivity.collapseCourses() {
    delay(200)
    LoadingDialog.dismiss()
    binding!!.tvCoursesViewMore.text = getString(StringRes.view_more)
    binding!!.tvCoursesViewMore.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        DrawableIds.ic_arrow_down,
        0
    )
    // Limits the feed adapter to five rows, and expandCourses raises it back to the full course
    // count.
    feedAdapter?.itemCount = 5
    feedAdapter?.notifyDataSetChanged()
}
