/*
 * A click handler for the other-payment-options screen, with behaviour chosen by mode. Mode 0
 * shows or hides otherOptionsList and switches the toggle's arrow icon and the activity's
 * isStripeSupported flag to match. When the list opens while paymentDetailsList is non-null but
 * empty, it calls initiatePayment(5). Any other mode disables the clicked view and calls
 * startRazorPayPayment(-3).
 */
package com.valmerix.payment.ui

import com.valmerix.DrawableIds
import java.util.Objects

class PaymentListToggleClickListener(
    private val activity: PaymentOtherOptionActivity,
    private val mode: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        val context = activity
        when (mode) {
            0 -> {
                context.paymentDetailsList?.size
                context.binding.otherOptionsList.visibility
                // The list's own visibility serves as the expanded flag. isStripeSupported on the
                // activity class is still updated and keeps its value across instances of the activity.
                if (context.binding.otherOptionsList.visibility != android.view.View.VISIBLE) {
                    context.binding.otherOptionsToggle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0, DrawableIds.ic_arrow_up_2, 0
                    )
                    PaymentOtherOptionActivity.isStripeSupported = true
                    context.binding.otherOptionsList.visibility = android.view.View.VISIBLE
                    context.binding.otherOptionsList.visibility
                    Objects.toString(context.binding.otherOptionsList.adapter)

                    // A null list does not trigger the call; only a list that exists with zero
                    // entries does. Once the list has entries, expanding again skips
                    // initiatePayment.
                    if (context.paymentDetailsList != null && context.paymentDetailsList?.size == 0) {
                        context.initiatePayment(5)
                    }
                } else {
                    context.binding.otherOptionsToggle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0, DrawableIds.ic_arrow_down_grey, 0
                    )
                    PaymentOtherOptionActivity.isStripeSupported = false
                    // Collapsing only hides the list and leaves paymentDetailsList as it is, so
                    // the next expand sees the same contents.
                    context.binding.otherOptionsList.visibility = android.view.View.GONE
                }
            }
            else -> {
                // The view is forced non-null here, so a null view throws before the payment call.
                context.disableButtonClick(view!!)
                context.startRazorPayPayment(-3)
            }
        }

    }
}
