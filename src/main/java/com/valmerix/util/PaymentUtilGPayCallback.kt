/*
 * Handles the Google Pay SDK's setup result for a PaymentUtil. Success sets its
 * standAloneGPayAvailable flag, and failure builds an error dialog with the code and message and
 * stores it in the helper's dialog field.
 */
package com.valmerix.util

import com.valmerix.activity.ConfirmClickListener
import com.payu.gpay.callbacks.PayUGPayCallback

class PaymentUtilGPayCallback(private val paymentUtil: PaymentUtil) : PayUGPayCallback() {
    override fun onPaymentInitialisationFailure(errorCode: Int, errorMessage: String) {

        paymentUtil.run {
            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("Error Code: $errorCode")
            builder.setMessage(errorMessage)
            builder.setPositiveButton("OKAY", ConfirmClickListener(this, 1))
            dialog = builder.create()

            // Showing a dialog on a finishing or destroyed activity throws, so in that case the
            // dialog is only stored.
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog?.show()
            }
        }
    }

    override fun onPaymentInitialisationSuccess() {
        paymentUtil.standAloneGPayAvailable = true
    }
}
