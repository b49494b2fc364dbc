/*
 * Code 0 opens a help bottom sheet whose rows each get their own listener, built with a number,
 * the activity and the sheet. Any other code checks the network and opens the payment screen from
 * the sidebar upgrade entry. In that path the stored "total_emoney" value decides whether e-money
 * is applied and whether the home banner text is sent as "ad_text". Both paths set
 * activity.catName first and log it through firebaseAnalytics, which force-unwraps it.
 */
package com.valmerix.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmerix.Course.ActionClickListener2
import com.valmerix.Course.CourseActionListener
import com.valmerix.Course.CourseClickListener2
import com.valmerix.Course.CourseClickListener3
import com.valmerix.Course.CourseOptionClickListener2
import com.valmerix.StyleRes
import com.valmerix.databinding.NeedHelpDrawerBinding
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

class HelpUpgradeListener(
    val activity: HomeActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.catName = "sb_Need_Help"

                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                val binding =
                    NeedHelpDrawerBinding.inflate(
                        activity.layoutInflater,
                    )
                // The sheet is built on activeActivity, which must be non-null here, rather than
                // on activity itself.
                val dialog = BottomSheetDialog(activity.activeActivity!!, StyleRes.AppBottomSheetDialogTheme3)
                // The content view is set before any listeners are attached; the rows are looked
                // up through the binding, so the order only matters in that show comes last.
                dialog.setContentView(binding.root)

                val userData = activity.homeViewModel.userData
                if (userData != null && userData.hasActivePlan()) {
                    binding.tvScheduleCall.visibility = View.GONE
                } else {
                    binding.tvScheduleCall.visibility = View.GONE
                }

                // Set up onClick listeners for the views
                binding.tvFaqs.setOnClickListener(CourseClickListener3(9, activity, dialog))
                binding.tvReport.setOnClickListener(ActionClickListener2(14, activity, dialog))
                binding.tvSupport.setOnClickListener(CourseClickListener2(7, activity, dialog))
                binding.tvPrivacyPolicy.setOnClickListener(
                    CourseOptionClickListener2(7, activity, dialog),
                )
                binding.tvScheduleCall.setOnClickListener(CourseActionListener(8, activity, dialog))

                // Show the bottom sheet dialog

                try {
                    // show is skipped while the activity is finishing or destroyed, and any
                    // exception from it is only printed, so in those cases the sheet simply does
                    // not appear.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val currentPopupType = HomeActivity.currentPopupType
                if (CommonUtil.isNetworkAvailable(activity)) {
                    activity.catName = "sb_upgrade_new"

                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)

                    // defaultPreferences is force-unwrapped; a missing key yields an empty string.
                    val emoney = activity.homeViewModel.defaultPreferences!!.getString("total_emoney", "")
                    // Only the exact string "0", compared without case, counts as no balance,
                    // along with empty or missing; a value such as "0.0" still counts as a balance
                    // and takes this branch.
                    if (!TextUtils.isEmpty(emoney) && !emoney.equals("0", ignoreCase = true)) {
                        CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")
                        val args = Bundle()
                        args.putString("courseId", "0")
                        args.putString("source", "ValmeRix Money SideBar")
                        // homeBinding is force-unwrapped, so this throws if the home binding is
                        // not set.
                        args.putString("ad_text", activity.homeBinding!!.iconView.tvAdText.text.toString())
                        args.putBoolean("apply_emoney", true)
                        val intent = Intent(activity, PaymentBaseActivity::class.java)
                        intent.putExtras(args)
                        activity.startActivity(intent)
                    } else {
                        // In the no-balance case "apply_emoney" is false and no "ad_text" is sent,
                        // but the same screen-view label is logged.
                        CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")

                        val args2 = Bundle()
                        args2.putString("source", "ValmeRix Money SideBar")
                        args2.putBoolean("apply_emoney", false)
                        args2.putString("courseId", "0")
                        val intent2 = Intent(activity, PaymentBaseActivity::class.java)
                        intent2.putExtras(args2)
                        activity.startActivity(intent2)
                    }
                } else {
                    // Without a network, neither catName nor analytics is touched.
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                }
            }
        }
    }
}
