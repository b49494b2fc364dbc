/*
 * Handles three buttons on course-screen bottom sheets. Type 0 logs a planner-reset cancel and
 * closes the sheet. Type 1, also set by the two-argument constructor, closes the sheet and then
 * shares the course. Any other type logs a positive rating, requests an app rating, sends score-5
 * feedback and closes the sheet.
 */
package com.valmerix.Course

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class RatingDialogClickListener : View.OnClickListener {
    private val dialog: BottomSheetDialog
    private val courseActivity: CourseActivity
    private val type: Int

    constructor(activity: CourseActivity, dialog: BottomSheetDialog, type: Int) {
        this.dialog = dialog
        this.courseActivity = activity
        this.type = type
    }

    /**
     * Shortcut that always yields type 1, the share path.
     */
    constructor(dialog: BottomSheetDialog, activity: CourseActivity) {
        this.dialog = dialog
        this.courseActivity = activity
        this.type = 1
    }

    override fun onClick(view: View) {
        val dialog: BottomSheetDialog = dialog
        when(this.type)
        {
            0 -> { // From CourseActivity
                val defaultCode = CourseActivity.defaultCode
                courseActivity.viewModel.firebaseAnalytics
                    .logEvent("CourseScr_plannerResetCancel", null)
                dialog.dismiss()
            }
            1 -> { // From CourseActivity
                val defaultCode = CourseActivity.defaultCode
                dialog.dismiss()

                // With no share URL yet, shareCourseLink is called with 0, 16 and true. Otherwise
                // a screenshot is shared together with the existing URL.
                if (TextUtils.isEmpty(courseActivity.shareUrl)) {
                    courseActivity.shareCourseLink(
                        0,
                        16,
                        true
                    )
                } else {
                    courseActivity.takeAndShareScreenshot(0, courseActivity.shareUrl)
                }
            }
            else -> {
                val defaultCode = CourseActivity.defaultCode
                Bundle()
                val bundle: Bundle = Bundle()
                bundle.putString("Screen_Name", "Course Screen")
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(courseActivity).logEvent("PlayStore_Rating_Given", bundle)
                // The rating request gets the default preferences along with the activity.
                CommonUtil.Companion.requestAppRating(
                    courseActivity.activity,
                    courseActivity.viewModel.defaultPreferences
                )
                // Sends the cached user name with the "PlayStore_Rate_Yes" label and a score of 5.
                // The cache manager must be non-null here.
                CommonUtil.Companion.sendFeedback2(
                    courseActivity.activity,
                    courseActivity.userCacheManager!!.getUserName(),
                    "PlayStore_Rate_Yes",
                    5
                )
                dialog.dismiss()
            }
        }
    }
}
