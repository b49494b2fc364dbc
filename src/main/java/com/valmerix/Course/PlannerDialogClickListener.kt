/*
 * Handles two buttons on course-screen bottom sheets. Type 0 logs a planner-reset event, closes
 * the sheet and reopens the study planner dialog. Any other type records a negative rating
 * response by sending feedback with score 1 and logging the dismissal, then closes the sheet.
 */
package com.valmerix.Course

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class PlannerDialogClickListener : View.OnClickListener {
    private val courseActivity: CourseActivity
    private val dialog: BottomSheetDialog
    private val type: Int

    constructor(activity: CourseActivity, dialog: BottomSheetDialog, type: Int) {
        courseActivity = activity
        this.dialog = dialog
        this.type = type
    }

    override fun onClick(view: View) {
        when(this.type) {
            0 -> {
                val defaultCode = CourseActivity.defaultCode
                courseActivity.viewModel.firebaseAnalytics
                    .logEvent("CourseScr_plannerResetCreate", null)
                dialog.dismiss()
                // The sheet is dismissed before the planner dialog opens, so the two are never
                // shown together.
                courseActivity.showStudyPlannerDialog()
            }
            else -> {
                val defaultCode = CourseActivity.defaultCode
                val applicationContext: Activity = courseActivity.activity
                val userCacheManager = courseActivity.userCacheManager
                val userName = userCacheManager!!.getUserName()
                val appStoreId = "PlayStore_Rate_No"
                // Sends the cached user name with the "PlayStore_Rate_No" label and a score of 1,
                // the counterpart of the score-5 path in RatingDialogClickListener.
                CommonUtil.Companion.sendFeedback2(applicationContext, userName, appStoreId, 1)
                val bundle = Bundle()
                // The logged screen name is "Quiz Result Screen" even though this listener is
                // built with a CourseActivity.
                bundle.putString("Screen_Name", "Quiz Result Screen")
                courseActivity.viewModel.firebaseAnalytics.logEvent("PlayStore_Rating_Dismiss", bundle)
                dialog.dismiss()
            }
        }
    }
}
