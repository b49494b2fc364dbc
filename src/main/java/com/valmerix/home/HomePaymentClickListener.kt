/*
 * Routes home-screen clicks to the payment flow or a related dialog, according to the action code
 * fixed at construction. Three of the four branches build a Bundle of extras and start
 * PaymentBaseActivity. They differ in which analytics event they log, which extras they pass and
 * what they hide afterwards. Action 1 only logs an event and shows a dialog whose button handling
 * is passed to AppRedirectHandler.
 */
package com.valmerix.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

class HomePaymentClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The event depends on the ViewPager page: pages 2, 1 and 3 each log their own
                // event. Page 0, or any other page, logs nothing but still opens the payment
                // screen.
                if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem == 2)
                    activity.analytics.logEvent("MyProfileScr_infinty_anim_click", null)
                else if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem == 1)
                    activity.analytics.logEvent("Store_infinty_anim_click", null)
                else if ((activity.binding!!.primaryText as HomeContentBinding).viewPager.currentItem == 3)
                    activity.analytics.logEvent("More_infinty_anim_click", null)
                val bundle = Bundle()
                // catId and catName fall back to "0" when the key is absent, so both extras carry
                // a value in that case.
                bundle.putString("catId", activity.homeViewModel.defaultPreferences.getString("catId", "0"))
                bundle.putString("catName", activity.homeViewModel.defaultPreferences.getString("catName", "0"))
                bundle.putInt("bundleId", 0)
                bundle.putString("courseId", "0")
                bundle.putString("inviteCode", "VALMERIX200")
                val intent1 = Intent(activity, PaymentBaseActivity::class.java)
                intent1.putExtras(bundle)
                activity.startActivity(intent1)
            }
            1 -> {
                activity.catName = "sb_Apply_Invite_Coupon"
                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                CommonDialog2(activity).showDialog(null, "This feature is only available on the main ValmeRix app. Please switch to access",
                    "Switch App", "Cancel", true, AppRedirectHandler(activity))
            }
            2 -> {
                if (!CommonUtil.isNetworkAvailable(activity))
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                else {
                    activity.analytics.logEvent("MyProfile_top_emoney_click", null)
                    // The screen-view log and the intent use activeActivity as their context,
                    // while the start itself goes through the home activity.
                    CommonUtil.logInfinityScreenView(activity.activeActivity, "Toolbar Total EMoney")
                    val bundle = Bundle()
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "User Timeline")
                    bundle.putString("ad_text", "toolbar emony")
                    bundle.putBoolean("apply_emoney", true)
                    val intent1 = Intent(activity.activeActivity, PaymentBaseActivity::class.java)
                    intent1.putExtras(bundle)
                    activity.startActivity(intent1)
                }
            }
            else -> {
                // Passes the same extras as action 0 but logs a different event. After the launch,
                // the popup banner's scroll view is hidden.
                activity.homeViewModel.firebaseAnalytics.logEvent("half_screen_pop_banner_ad_click", null)
                val bundle = Bundle()
                bundle.putString("catId", activity.homeViewModel.defaultPreferences.getString("catId", "0"))
                bundle.putString("catName", activity.homeViewModel.defaultPreferences.getString("catName", "0"))
                bundle.putInt("bundleId", 0)
                bundle.putString("courseId", "0")
                bundle.putString("inviteCode", "VALMERIX200")
                val intent1 = Intent(activity, PaymentBaseActivity::class.java)
                intent1.putExtras(bundle)
                activity.startActivity(intent1)
                ((activity.binding!!.primaryText as HomeContentBinding).popBanner.popScroll as ScrollView).visibility = View.GONE
            }
        }
    }
}
