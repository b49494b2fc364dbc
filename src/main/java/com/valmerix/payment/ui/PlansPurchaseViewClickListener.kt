/*
 * Handles three click actions on the plans purchase screen. Code 0 opens JoinNewCourseActivity set
 * to show all courses and category courses, and code 1 toggles the toolbar's extra section with a
 * matching label and arrow. Any other code shows the purchase-success view and closes the coupon
 * dialog. In a coroutine it then waits for the bundle tests and gift codes before dismissing
 * progress and setting user properties.
 */
package com.valmerix.payment.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.util.CommonUtil
import kotlinx.coroutines.launch

class PlansPurchaseViewClickListener (
    val fragment: PlansPurchaseFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val bundle = Bundle().apply {
                    putBoolean("default_selection", false)
                    putBoolean("show_all_courses", true)
                    putBoolean(
                        "show_category_courses",
                        true
                    )
                }
                val intent1 = Intent(fragment.activity, JoinNewCourseActivity::class.java)
                intent1.putExtras(bundle)
                fragment.startActivity(intent1)
            }
            1 -> {
                // The section's current visibility is the only state kept. VISIBLE collapses to
                // GONE with "View More" and a down arrow, and anything else expands.
                if (fragment.binding.includedToolbar.includedSection.visibility == View.VISIBLE) {
                    fragment.binding.includedToolbar.includedSection.visibility = View.GONE
                    fragment.binding.includedToolbar.viewMoreText.text = "View More"
                    fragment.binding.includedToolbar.viewMoreText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_down_blue, 0
                    )
                } else {
                    fragment.binding.includedToolbar.includedSection.visibility = View.VISIBLE
                    fragment.binding.includedToolbar.viewMoreText.text = "View Less"
                    fragment.binding.includedToolbar.viewMoreText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_up_blue, 0
                    )
                }
            }
            else -> {
                CommonUtil.showPurchaseSuccess(
                    fragment.subscriptionViewModel.bundleId,
                    fragment.isCouponShown, fragment.hasSubscription,
                    fragment.bundleTitle,
                    fragment.binding.includedDetails,
                    fragment.subscriptionViewModel.subCourses, fragment.requireActivity(),
                )
                // launch returns at once, so the coupon dialog below closes before these awaits
                // finish. lifecycleScope cancels the block if the fragment's lifecycle is
                // destroyed first.
                fragment.lifecycleScope.launch {
                    val bundleTestData = fragment.subscriptionViewModel.bundleTests.await()
                    val giftCodeCollection = fragment.subscriptionViewModel.bundleGiftCodes.await()
                    // If the activity is gone, or either awaited value or gifts is null, the block
                    // returns and dismissProgress is not called.
                    if (fragment.activity == null || bundleTestData == null || fragment.subscriptionViewModel.gifts == null || giftCodeCollection == null) return@launch
                    fragment.dismissProgress()
                    CommonUtil.setupUserProperties(fragment.requireContext())
                }
                fragment.couponDialog!!.dismiss()
            }

        }
    }
}
