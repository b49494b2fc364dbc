/*
 * A Runnable posted for HomeActivity whose action code picks one of two jobs. Code 0 hides the
 * banner. Any other code builds the pager and bottom tabs, hides the no-internet view, then
 * schedules a follow-up runnable three seconds later.
 */
package com.valmerix.home

import android.os.Handler
import android.os.Looper
import android.view.View

class HomeDeferredTask(val activity: HomeActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.hideBanner()
            }
            else -> {
                activity.setupViewPager()
                activity.setupBottomTabs()
                activity.binding!!.primaryText.noInternetView.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed(androidx.fragment.app.NightHoursCheckRunnable(activity, 5), 3000)
            }
        }
    }
}
