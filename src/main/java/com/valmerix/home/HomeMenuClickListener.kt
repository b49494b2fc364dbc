/*
 * One click listener shared by several home-screen controls, where the action code given at
 * construction decides the effect. Code 0 forwards the click to the header icon. Codes 1 and 2
 * open profile editing or the study screen, but only when a network is available, and show the
 * no-internet dialog otherwise. Any other code cancels the activity's rateSheet.
 */
package com.valmerix.home

import android.content.Intent
import android.view.View
import com.valmerix.activity.StudyActivity
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CommonUtil

class HomeMenuClickListener(val activity: HomeActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // binding must be set before any click arrives, otherwise the !! throws.
                val layout = activity.binding!!
                val homeLayout = layout.primaryText
                homeLayout.headerIcon.performClick()
            }
            1 -> {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    activity.startActivity(Intent(activity, EditProfileActivityKot::class.java))
                }
            }
            2 -> {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    // catName is written to the activity before logging, so the same value becomes
                    // both the analytics event name and the activity's stored category.
                    activity.catName = "sb_Study_Activity"
                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                    activity.startActivity(
                        Intent(
                            activity,
                            StudyActivity::class.java
                        )
                    )
                }
            }
            else -> {
                // HomePromoClickListener assigns this code to the okay button of the sheet it
                // stores in rateSheet, which is why rateSheet is expected to be non-null here.
                activity.rateSheet!!.cancel()
            }
        }
    }
}
