/*
 * Handles coupon box clicks by mode. Mode 0 logs an apply event, hides the coupon box, marks the
 * coupon as used and applies validCouponCode with "0". Any other mode dismisses the failure dialog
 * and forwards the click to the toolbar's contact-us view.
 */
package com.valmerix.payment.ui

import android.view.View

class PlansCouponClickListener(private val fragment: PlansPurchaseFragment,private val mode: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(mode){
            0 ->{
                fragment.apply {
                    firebaseAnalytics!!.logEvent("Sub_couponBox_apply",null)
                    binding.couponBox.root.visibility = View.GONE
                    isCouponUsed = true
                    applyReferralCode(validCouponCode, "0")
                }
            }else->{

            fragment.apply {
                failureDialog!!.dismiss()
                binding.toolbar.tvContactUs.performClick()
                firebaseAnalytics!!.logEvent("Sub_FailPop_contact_us", null)
            }
        }
        }
    }
}
