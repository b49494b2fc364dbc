/*
 * Code 0 checks the network, logs an analytics event picked from the enrolled category name, then
 * records "sb_Change_your_Exam_Class" as catName, logs it again and opens the class/exam change
 * screen. Any other code just dismisses the activity's current dialog. Without a network only the
 * no-internet dialog appears.
 */
package com.valmerix.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.valmerix.activity.ChangeAddRemoveClassActivity
import com.valmerix.util.CommonUtil

class ExamChangeListener(
    val activity: HomeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val currentPopupType = HomeActivity.currentPopupType
                if (CommonUtil.isNetworkAvailable(activity)) {
                    if (!TextUtils.isEmpty(activity.homeViewModel.catNameEnrolled)) {
                        // The two case-sensitive contains checks together catch "Class" and
                        // "class": a name such as "Class 10" logs "sb_Change_your_Class", while a
                        // name with neither spelling logs "sb_Change_your_Exam".
                        activity.analytics.logEvent(
                            if (activity.homeViewModel.catNameEnrolled!!.contains("Class", false) ||
                                activity.homeViewModel.catNameEnrolled!!.contains("class", false)
                            ) {
                                "sb_Change_your_Class"
                            } else {
                                "sb_Change_your_Exam"
                            },
                            null,
                        )
                    } else {
                        // Reached when catNameEnrolled is null or empty.
                        activity.analytics.logEvent("sb_Change_your_Exam_Class", null)
                    }
                    // catName is set before the log below, which force-unwraps it.
                    activity.catName = "sb_Change_your_Exam_Class"

                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)

                    activity.startActivity(
                        Intent(activity, ChangeAddRemoveClassActivity::class.java),
                    )
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                }
            }

            else -> {
                // Does nothing when no dialog is active.
                activity.activeDialog?.dismiss()
            }
        }
    }
}
