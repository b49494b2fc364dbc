/*
 * Handles taps on two Learn tab entries and picks the action by the type given at construction.
 * Type 0 opens the course-joining screen, and any other value opens the payment screen with
 * e-money applied. Both paths check connectivity first and show the no-internet dialog instead of
 * navigating when it is off. The fragment supplies the activity, the view model's
 * enrolled-category data and bound e-money text, and its own banner-click logging.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

class LearnTabClickListener(val fragment: LearnFragmentNew, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // Returning after the dialog keeps the tap from opening any screen while offline.
                if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }

                var intent = Intent(fragment.activity, JoinNewCourseActivity::class.java)
                intent.putExtra("show_all_courses", false)
                intent.putExtra("default_selection", false)
                intent.putExtra("isFromLeaveActivity",true)
                fragment.startActivity(intent)
            }
            else -> {
                if (!CommonUtil.isNetworkAvailable(fragment.requireActivity())) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                    return
                }
                CommonUtil.logInfinityScreenView(fragment.activity,"Learn Tab Total EMoney")
                // bindEmoney must be set by the time this entry is tapped, or this line throws.
                // The same money text is logged as the banner label and sent as ad_text.
                fragment.viewModel.bindEmoney!!.let {
                    fragment.logBannerClick(it.valmerixMoneyText.text.toString())
                    fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Emoney_click", null)
                    val bundle = Bundle()
                    bundle.putString("catId", fragment.viewModel.catIdEnrolled)
                    bundle.putString("catName", fragment.viewModel.catNameEnrolled)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Learn Tab Acme Money")
                    bundle.putString("ad_text", fragment.viewModel.bindEmoney!!.valmerixMoneyText.text.toString())
                    bundle.putBoolean("apply_emoney", true)
                    val intent = Intent(fragment.activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
