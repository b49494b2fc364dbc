/*
 * An item callback for the plans purchase screen, with two modes. Mode 0 handles a tap in the
 * included-courses filter. It takes the bundle id of the pending item at that position and,
 * depending on the view model's isProcessing flag, either loads bundle details or fetches the
 * bundle's course list. It then marks the row selected. Any other mode opens a new
 * PaymentBaseActivity for the tapped coupon-list bundle and finishes the current activity.
 */
package com.valmerix.payment.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.ViewMorePlansModel

class PlanCourseClickListener(
    private val fragment: PlansPurchaseFragment,
    private val mode: Int
) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View?) {
        when (mode) {
            0 -> {
                if(position != -1) {
                    fragment.firebaseAnalytics!!.logEvent("Sub_include_courses_crs_click", null)
                    if (fragment.getSubscriptionViewModel().isProcessing) {
                        // pendingItems must be non-null and hold Filterforcourse entries at this
                        // position, or the cast throws.
                        val bundleId = (fragment.getSubscriptionViewModel().pendingItems!![position] as ViewMorePlansModel.Filterforcourse).bundleId
                        fragment.loadBundleDetails(bundleId.toInt())
                    } else {
                        val bundleId = (fragment.getSubscriptionViewModel().pendingItems!![position] as ViewMorePlansModel.Filterforcourse).bundleId
                        fragment.fetchCourseListForBundle(bundleId.toInt())
                    }
                    (fragment.courseListAdapter as com.valmerix.adapter.FilterAdapter).selectedPosition = position
                    // The selection is set on the adapter before the refresh, so the redraw shows
                    // the new row as selected.
                    fragment.courseListAdapter!!.notifyDataSetChanged()
                }
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("catId", fragment.getSubscriptionViewModel().catId)
                bundle.putString("catName", fragment.getSubscriptionViewModel().catName)
                val planId = (fragment.couponList[position] as BundleItem).bundleId
                bundle.putInt("bundleId", planId.toInt())
                // On this path courseId is always the string 0, while catId and catName come from
                // the view model.
                bundle.putString("courseId", "0")
                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                // The current activity is finished after the new one starts, so the back key does
                // not return to this screen.
                fragment.requireActivity().finish()
            }
        }
    }
}
