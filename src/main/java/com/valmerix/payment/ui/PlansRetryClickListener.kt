/*
 * Handles clicks by mode. Mode 0 dismisses the failure dialog, but only while the fragment is
 * attached and its activity is alive. Any other mode hides showMoreCoupons, sets the coupon
 * adapter's itemCount to the full couponList size and refreshes the adapter.
 */
package com.valmerix.payment.ui

import android.view.View

class PlansRetryClickListener(private val fragment: PlansPurchaseFragment,private val mode: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode){
            0->{
                fragment.apply {
                    // isAdded is checked first, because requireActivity throws once the fragment
                    // is detached.
                    if (isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                        failureDialog?.dismiss()
                    }
                }
            }else->{

            // Errors here, such as a null couponAdapter, are printed and otherwise ignored.
            try {
                fragment.apply {
                    binding.showMoreCoupons.visibility = View.GONE
                    couponAdapter!!.itemCount = couponList.size
                    couponAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
}
