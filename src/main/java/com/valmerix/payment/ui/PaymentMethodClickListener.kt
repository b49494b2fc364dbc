/*
 * Reacts to taps in the list of other payment options. Every tap refreshes the adapter and stores
 * the position in selectedOption. Positions 0 and 1 open the phone-number dialog with a
 * PaymentLaunchAction of code 0 or 1. Position 2 starts net banking, and position 3 toggles the
 * extra options panel. Any other position does nothing more.
 */
package com.valmerix.payment.ui

import android.view.View
import android.widget.AdapterView
import com.valmerix.constant.AppConstants
import com.valmerix.util.CommonUtil

class PaymentMethodClickListener(private val activity: PaymentOtherOptionActivity) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        activity.userCacheManager!!.getUserData()
        activity.subOptionsAdapter!!.notifyDataSetChanged()
        // Every position is stored, including those the when below ignores.
        activity.selectedOption = position
        when (position) {
            1 -> {
                activity.firebaseAnalytics!!.logEvent("PayScr_Others_PhonePe", null)
                CommonUtil.showPhoneNumberDialog(
                    activity.defaultPreferences,
                    activity.userCacheManager,
                    activity,
                    PaymentLaunchAction(activity, 1)
                )
            }

            2 -> {
                activity.firebaseAnalytics!!.logEvent("PayScr_NetBanking", null)
                val gateway = activity.defaultPaymentGateway
                // With gateway id 8, Razorpay's net banking starts once the phone-number dialog
                // has a number. Any other gateway, or none, goes straight to
                // initiatePayment(1).
                if (gateway != null && gateway.gatewayId == 8) {
                    CommonUtil.showPhoneNumberDialog(
                        activity.defaultPreferences,
                        activity.userCacheManager,
                        activity,
                        PaymentActivityAction(activity, 0)
                    )
                    val selectedCourseId = AppConstants.selectedCourseId
                } else {
                    val selectedCourseId = AppConstants.selectedCourseId

                    activity.initiatePayment(1)
                }
            }

            3 -> {
                activity.firebaseAnalytics!!.logEvent("PayScr_Others_more", null)
                // isStripeSupported is shared through the class rather than the instance, and
                // CardPaymentClickListener reads the same flag. The first tap sets it true, shows
                // the panel, and starts initiatePayment(5) only if the panel was hidden. The next
                // tap sets it false and hides the panel.
                if (!PaymentOtherOptionActivity.isStripeSupported) {
                    PaymentOtherOptionActivity.isStripeSupported = true
                    if (activity.binding.moreOptions.getVisibility() != View.VISIBLE) {
                        activity.binding.moreOptions.setVisibility(View.VISIBLE)
                        activity.initiatePayment(5)
                    }
                } else {
                    PaymentOtherOptionActivity.isStripeSupported = false
                    if (activity.binding.moreOptions.getVisibility() == View.VISIBLE) activity.binding.moreOptions.setVisibility(
                        View.GONE
                    )
                }
            }

            // Position 0 differs from position 1 only in its analytics event and its launch code
            // of 0.
            0 -> {
                activity.firebaseAnalytics!!.logEvent("PayScr_Others_Gpay", null)
                CommonUtil.showPhoneNumberDialog(
                    activity.defaultPreferences,
                    activity.userCacheManager,
                    activity,
                    PaymentLaunchAction(activity, 0)
                )
            }
        }
    }
}
