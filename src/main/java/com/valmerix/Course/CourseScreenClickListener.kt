/*
 * Handles two click actions on CourseActivity, chosen by src. Code 0 logs analytics and, if the
 * network is up, opens the payment screen with extras taken from the activity's view model, or
 * else shows a no-internet dialog. Any other code closes the share dialog and shares the course,
 * either by fetching a link first or by sharing a screenshot with the link the activity already
 * has.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

class CourseScreenClickListener(val activity: CourseActivity, val src: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(src){
            0 -> {
                com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).logEvent("Course_halfScr_popup_locked_btn_click", null)
                // Without a network the payment screen is never opened.
                if (!CommonUtil.Companion.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity.activity)
                } else {
                    activity.viewModel.firebaseAnalytics.logEvent("CourseScr_BuyNow",null)
                    CommonUtil.logInfinityScreenView(activity.activity,"Course Ad")
                    val bundle = Bundle()
                    bundle.putString("courseId", activity.viewModel.selectedTab)
                    bundle.putString("source", "Course Ad")
                    // A missing course-details value or course gives bundleId 0, and a missing
                    // visibility value sends isInfinity as true.
                    bundle.putInt("bundleId",
                        activity.viewModel.courseDetailsLiveData.value?.course?.currentBundleId ?: 0
                    )
                    bundle.putBoolean("isInfinity", activity.viewModel.isVisibleLiveData.value  ?: true)
                    bundle.putString("ad_text", null)
                    bundle.putString("catId", activity.viewModel.courseName)
                    // The id is "cid=" plus the selected tab, so tab "12" gives "cid=12".
                    bundle.putString("id", "cid=${activity.viewModel.selectedTab}")
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Requires dialog to be set before this listener fires, or the !! throws.
                activity.dialog!!.dismiss()
                CommonUtil.logShareClick(activity,"Course Screen WhatsApp Share")
                activity.logShareEvent(3)
                // TextUtils.isEmpty treats null as empty, so the else branch runs only for a
                // non-empty url and its !! cannot fail there.
                if(TextUtils.isEmpty(activity.shareUrl)) activity.shareCourseLink(1, 16, true)
                else activity.takeAndShareScreenshot(1, activity.shareUrl!!)
            }
        }
    }
}
