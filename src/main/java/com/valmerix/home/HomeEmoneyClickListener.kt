/*
 * Handles several home-screen clicks, with the branch chosen by the action code given at
 * construction. Action 0 quits from the exit sheet, 1 closes the side drawer, 2 opens the payment
 * screen from the sidebar money entry, and any other value hides the content banner. Each branch
 * reaches into the HomeActivity's bindings and view model, so the activity must have set these up
 * before a click arrives.
 */
package com.valmerix.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.valmerix.databinding.HomeBannerBinding
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

class HomeEmoneyClickListener(private val activity: HomeActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                activity.analytics.logEvent("Act_levelup_Exitpop_quit", null)
                activity.bottomSheetDialog!!.dismiss()
                activity.finish()
            }
            1 -> {
                activity.analytics.logEvent("SideBar_Button_Click", null)
                (activity.binding!!.secondaryText as DrawerLayout).closeDrawers()
            }
            2 -> {
                // With no network the payment screen is not opened, and only the no-internet
                // dialog is shown.
                if (!CommonUtil.isNetworkAvailable(activity))
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                else {
                    // catName is overwritten on the activity and then reused as the analytics
                    // event name.
                    activity.catName = "sb_upgrade_new"
                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                    // The stored balance picks the branch. A value such as "150" opens payment
                    // with apply_emoney true and the banner's ad text. A missing key, an empty
                    // value or "0" in any case takes the else path, with apply_emoney false and no
                    // ad text.
                    if (!TextUtils.isEmpty(activity.homeViewModel.defaultPreferences.getString("total_emoney", "")) && activity.homeViewModel.defaultPreferences.getString("total_emoney", "")?.equals("0", true) != true) {
                        CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")
                        val bundle = Bundle()
                        bundle.putString("courseId", "0")
                        bundle.putString("source", "ValmeRix Money SideBar")
                        bundle.putString("ad_text", (activity.binding!!.iconView as HomeBannerBinding).adText.text.toString())
                        bundle.putBoolean("apply_emoney", true)
                        val intent1 = Intent(activity, PaymentBaseActivity::class.java)
                        intent1.putExtras(bundle)
                        activity.startActivity(intent1)
                    } else {
                        CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")
                        val bundle = Bundle()
                        bundle.putString("source", "ValmeRix Money SideBar")
                        bundle.putBoolean("apply_emoney", false)
                        bundle.putString("courseId", "0")
                        val intent1 = Intent(activity, PaymentBaseActivity::class.java)
                        intent1.putExtras(bundle)
                        activity.startActivity(intent1)
                    }
                }
            }
            else -> {
                // The flag is set before the container is emptied and hidden. The ?. calls skip
                // the work when the binding or container is null.
                activity.isBannerClosed = true
                (activity.binding?.primaryText as HomeContentBinding?)?.contentContainer?.removeAllViews()
                (activity.binding?.primaryText as HomeContentBinding?)?.contentContainer?.visibility = View.GONE
            }
        }
    }
}
