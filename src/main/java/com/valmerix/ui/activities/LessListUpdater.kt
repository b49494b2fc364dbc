/*
 * Waits 200 ms and dismisses the loading dialog. It then switches the courses toggle to "view
 * less" and widens the enrolled adapter to every enrolled course.
 */
package com.valmerix.ui.activities

import com.valmerix.R
import com.valmerix.customViews.LoadingDialog
import kotlinx.coroutines.delay

class LessListUpdater(private val activity: NewCompProfileActivity) {
    suspend fun update() {
        delay(200)
        LoadingDialog.dismiss()
        with(activity.binding) {
            val lbl = activity.getString(R.string.view_less2)
            tvViewMoreCourses.text = lbl
            tvViewMoreCourses.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_blue, 0)
            with(activity) {
                // Sets itemCount to enrolledCourses.size, and notifyDataSetChanged then redraws
                // the whole list.
                enrolledAdapter?.itemCount = enrolledCourses.size
            }
            activity.enrolledAdapter?.notifyDataSetChanged()
        }
    }
}
