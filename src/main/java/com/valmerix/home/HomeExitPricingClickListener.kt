/*
 * Handles two home-screen click actions. Action 0 logs the quit event, closes the exit sheet and
 * finishes the activity. Any other action opens the pricing deep link and logs an event named by
 * the catName it sets.
 */
package com.valmerix.home

import android.view.View

class HomeExitPricingClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.analytics.logEvent("Act_streaks_Exitpop_quit", null)
                activity.bottomSheetDialog!!.dismiss()
                activity.finish()
            }
            else -> {
                activity.handleDeepLink("SideBar Check Pricing", "ValmeRix Pricing")
                activity.catName = "sb_Pricing_Plans"
                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
            }
        }
    }
}
