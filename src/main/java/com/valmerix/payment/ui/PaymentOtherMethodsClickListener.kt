/*
 * Handles taps on other payment methods in PaymentOtherOptionActivity. Mode 0 reloads the view
 * model's profile from cached user data, stores the option label and logs an analytics event. Any
 * other mode disables the tapped view and calls startRazorPayPayment(-2).
 */
package com.valmerix.payment.ui

import android.view.View

class PaymentOtherMethodsClickListener(private val activity: PaymentOtherOptionActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.subscriptionViewModel.userProfile = activity.userCacheManager!!.getUserData()

                activity.paymentOptionString = "Other Payment Methods"
                activity.firebaseAnalytics!!.logEvent("Sub_intnational_pay_otherMethods_click", null)
            }
            else -> {
                activity.disableButtonClick(v)
                activity.startRazorPayPayment(-2)
            }
        }
    }
}
