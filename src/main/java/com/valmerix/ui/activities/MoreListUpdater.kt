/*
 * Collapses the courses section after a 200 ms wait. It dismisses the loading dialog, submits at
 * most five timeline items, sets "view more" with a down arrow and caps the enrolled adapter at
 * five rows.
 */
package com.valmerix.ui.activities

import com.valmerix.R
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

class MoreListUpdater(private val activity: NewCompProfileActivity) {
    suspend fun update() {
        delay(200)
        LoadingDialog.dismiss()
        val items = activity.disTimeLineItems?.take(5)
        activity.courseItemsAdapter.submitList(items)
        with(activity.binding) {
            val lbl = activity.getString(R.string.view_more)
            tvViewMoreCourses.text = lbl
            tvViewMoreCourses.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
            with(activity) {
                // The cap is fixed at 5 whatever enrolledCourses.size is. LessListUpdater restores
                // the full count.
                enrolledAdapter?.itemCount = 5
            }
            activity.enrolledAdapter?.notifyDataSetChanged()
        }
    }
}
