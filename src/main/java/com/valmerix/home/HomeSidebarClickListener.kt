/*
 * Sidebar click handler on the home screen, selected by an action code. Code 0 opens the Play
 * Store only when the stored rating-dialog count is exactly 3. Code 1 logs an event and dismisses
 * the streak exit sheet. Code 2 expands the More section and shows either the member or the
 * upgrade badges. Code 3 routes to purchases or to payment. Other codes hide the intro overlay's
 * scroll view. Codes 2 and 3 write activity.catName, which then serves as the analytics event
 * name.
 */
package com.valmerix.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil

class HomeSidebarClickListener(val activity: HomeActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // This is an equality check, not at-least: a count of 2 or 4 does nothing, and a
                // missing key reads as 0.
                if (activity.homeViewModel.defaultPreferences!!.getInt("RATINGDIALOG_COUNT", 0) == 3) {
                    CommonUtil.openPlayStore(activity)
                }
            }
            1 -> {
                activity.analytics.logEvent("Act_streaks_Exitpop_continue", null)
                activity.bottomSheetDialog!!.dismiss()
            }
            2 -> {
                activity.catName = "sb_More"
                activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName!!, null)
                val userData = activity.homeViewModel.userData
                val icon = activity.binding!!.iconView
                // A null userData is treated as a non-member, so the upgrade view is shown.
                if (userData != null && userData.isInfinityMember()) {
                    icon.upgradeView.visibility = View.GONE
                    icon.offerView.visibility = View.GONE
                    icon.memberView.visibility = View.VISIBLE
                    icon.memberBadge.visibility = View.VISIBLE
                } else {
                    icon.upgradeView.visibility = View.VISIBLE
                    icon.offerView.visibility = View.GONE
                    icon.memberView.visibility = View.GONE
                    icon.memberBadge.visibility = View.GONE
                }
                icon.headerLayout.rootLayout.visibility = View.VISIBLE

                // Revealing the extra items and hiding moreButton only expands the section;
                // nothing in this listener collapses it again.
                icon.moreItemsLayout.visibility = View.VISIBLE
                icon.moreItemsDivider.visibility = View.VISIBLE
                icon.moreItemsFooter.visibility = View.VISIBLE
                icon.moreButton.visibility = View.GONE
            }
            3 -> {
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    val defaultPreferences = activity.homeViewModel.defaultPreferences!!
                    val totalEMoney = defaultPreferences.getString(
                        "total_emoney",
                        ""
                    )
                    // A null LiveData value counts as not purchased.
                    val isPurchased = activity.homeViewModel.isCatEnrolledPurchased.value ?: false
                    val userData = activity.homeViewModel.userData
                    // This label survives only when purchases opens, since the payment branch
                    // overwrites catName with sb_Upgrade.
                    if (userData != null && userData.isInfinityMember()) activity.catName = "sb_infinity_member"
                    // Purchases opens only when the user is a member or the cache reports an
                    // active subscription, and the category is also purchased. For example, a
                    // member with isPurchased false goes to payment.
                    if ((activity.homeViewModel.userData?.isInfinityMember() == true || activity.homeViewModel.userCacheManager?.hasActiveSubscription() == true) && isPurchased) {
                        activity.startActivity(Intent(activity, MyPurchasesActivityK::class.java))
                    } else {
                        activity.catName = "sb_Upgrade"
                        // An empty or missing total_emoney, or the string "0" in any case, takes
                        // the branch that does not apply e-money. Any other string, such as "150",
                        // applies it and also forwards the sidebar ad text.
                        if (!TextUtils.isEmpty(totalEMoney) && !totalEMoney.equals("0", ignoreCase = true)) {
                            CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")
                            val bundle = Bundle()
                            bundle.putString("courseId", "0")
                            // bundleId_primary_cat is stored as a string, so a missing value or
                            // one that is not an integer becomes 0.
                            bundle.putInt("bundleId", activity.homeViewModel.defaultPreferences?.getString("bundleId_primary_cat","0")?.toIntOrNull()?:0)
                            bundle.putString("source", "Learnora Money SideBar")
                            bundle.putString("ad_text", activity.binding!!.iconView.adText.text.toString())
                            bundle.putBoolean("apply_emoney", true)
                            val intent = Intent(activity, PaymentBaseActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        } else {
                            CommonUtil.logInfinityScreenView(activity, "Sidebar Total EMoney")
                            val bundle = Bundle()
                            bundle.putString("source", "Learnora Money SideBar")
                            bundle.putBoolean("apply_emoney", false)
                            bundle.putInt("bundleId", activity.homeViewModel.defaultPreferences?.getString("bundleId_primary_cat","0")?.toIntOrNull()?:0)
                            bundle.putString("courseId", "0")
                            val intent = Intent(activity, PaymentBaseActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                    }
                    // This is logged after either route. When the subscription path opens
                    // purchases for a non-member, catName still holds whatever value was set
                    // earlier, and a null value falls back to Header.
                    activity.homeViewModel.firebaseAnalytics.logEvent(activity.catName ?: "Header", null)
                }
            }
            else -> {
                activity.binding!!.primaryText.introOverlay.scrollView.visibility = View.GONE
            }
        }
    }
}
