/*
 * Handles promotional clicks on the home screen by action code. Code 0 logs an event and forwards
 * the click to the gift button. Code 1 logs the category and shows the enrolled-courses sheet. Any
 * other code builds a bottom sheet from the partner-course dialog layout, stores it in
 * activity.rateSheet and shows it while the active activity is alive. The sheet's okay button uses
 * HomeMenuClickListener with code 3, which cancels that same rateSheet, so the assignment here
 * must happen before the button can be tapped.
 */
package com.valmerix.home

import android.view.View
import com.valmerix.databinding.PartnerCourseDialogBinding
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class HomePromoClickListener(val activity: HomeActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.analytics.logEvent("More_gift_click", null)
                val icon = activity.binding!!.iconView
                icon.giftButton.performClick()
            }
            1 -> {
                activity.catName = "sb_My_Unattempted_Tests"
                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                CommonUtil.showEnrolledCoursesSheet(activity,activity.homeViewModel.defaultPreferences!!)
            }
            else -> {
                activity.homeViewModel.firebaseAnalytics.logEvent("Store_infoBtn_click", null)
                val timePicker = PartnerCourseDialogBinding.inflate(activity.layoutInflater)
                timePicker.tvDialogTitle.text = "Welcome to Learnora Store!"
                // Each click replaces rateSheet with a new dialog, overwriting the previous
                // reference.
                activity.rateSheet = BottomSheetDialog(activity)
                activity.rateSheet!!.setContentView(timePicker.root)
                activity.rateSheet!!.setCancelable(true)
                val onclick = HomeMenuClickListener(activity, 3)
                timePicker.tvOkay.setOnClickListener(onclick)
                // Showing is skipped when the active activity is finishing or destroyed, because a
                // dialog cannot be shown on a window that is going away. Any exception, including
                // a null activeActivity hitting !!, is printed and swallowed, and the sheet is
                // then not shown.
                try {
                    if (!activity.activeActivity!!.isFinishing) {
                        if (!activity.activeActivity!!.isDestroyed) {
                            activity.homeViewModel.firebaseAnalytics.logEvent(
                                "pt_tab_intro_popup",
                                null
                            )
                            activity.rateSheet!!.show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
