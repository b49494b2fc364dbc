/*
 * Handles clicks by mode. Mode 0 logs an event and clicks tvViewAllCoupons. Mode 1 moves from the
 * failure dialog to other payment options. Any other mode finishes the activity and dismisses
 * couponDialog.
 */
package com.valmerix.payment.ui

import android.view.View

class PlansPaymentOptionClickListener(private val fragment: PlansPurchaseFragment,private val mode: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.apply {
                    firebaseAnalytics!!.logEvent("Sub_couponBox_viewMore_click",null)
                    binding.tvViewAllCoupons.callOnClick()
                }
            }
            1 -> {
                fragment.apply {
                    // Until paymentSettings is loaded, a click does nothing at all, not even
                    // dismissing the dialog. paymentMethod2 is set before openPaymentOptions runs,
                    // and the gift name, email and phone are passed along.
                    if (subscriptionViewModel.paymentSettings != null) {
                        paymentMethod2 = "Other Payment Options"
                        failureDialog!!.dismiss()
                        openPaymentOptions(giftName, giftEmail, giftPhone)
                        firebaseAnalytics!!.logEvent("Sub_FailPop_More_option", null)
                    }
                }
            }
            else -> {
                fragment.apply {
                    // finish only schedules teardown, so couponDialog can still be dismissed after
                    // this call.
                    requireActivity().finish()
                    couponDialog!!.dismiss()
                }
            }
        }
    }
}
