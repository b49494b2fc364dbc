/*
 * Handles home toolbar clicks by action code. The arrow opens recommended courses, action 1 shares
 * the invite link, and any other action opens the notification screen. Analytics event names
 * follow the ViewPager page currently shown in the HomeContentBinding.
 */
package com.valmerix.home

import android.content.Intent
import android.view.View
import com.valmerix.activity.NotificationActivity
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.util.CommonUtil

class HomeToolbarClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Nothing happens unless the arrow is currently VISIBLE.
            0 -> if ((activity.binding!!.primaryText as HomeContentBinding).arrowView.visibility == View.VISIBLE) {
                activity.homeViewModel.firebaseAnalytics.logEvent("LearnScr_NavBar_arrow", null)
                activity.startActivity(Intent(activity, RecommendedCourseActivity::class.java))
            }
            1 -> {
                activity.analytics.logEvent("sb_ftr_ShareApp_bnr_click", null)
                CommonUtil.shareInviteLink(activity)
            }
            else -> {
                if (!CommonUtil.isNetworkAvailable(activity))
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                else {
                    // Pages 0, 1 and 3 each log their own event, and any page outside 0–3 logs the
                    // Discuss event. Page 2 logs nothing. The notification screen opens in every
                    // case.
                    if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem == 0)
                        activity.analytics.logEvent("LearnScr_notification_icon_click", null)
                    else if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem == 1)
                        activity.analytics.logEvent("StoreScr_notif_icon_click", null)
                    else if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem == 3)
                        activity.analytics.logEvent("More_Notif_click", null)
                    else if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem != 2)
                        activity.analytics.logEvent("Discuss_Notification_Click", null)
                    // Once this screen is started, the notification badge is hidden.
                    activity.startActivity(Intent(activity, NotificationActivity::class.java))
                    (activity.binding!!.primaryText as HomeContentBinding).notificationBadge.visibility = View.GONE
                }
            }
        }
    }
}
