package com.valmerix.payment.ui

import com.payu.gpay.callbacks.PayUGPayCallback

/** Google Pay's availability check for the payment options screen (the PayU Biz GPay path). */
class PaymentOtherOptionGPayCallback(private val activity: PaymentOtherOptionActivity) : PayUGPayCallback() {
    override fun onPaymentInitialisationFailure(errorCode: Int, errorMessage: String) {
        activity.isGPayAvailable = false
        // A finishing or destroyed activity cannot show the dialog.
        if (!activity.isFinishing && !activity.isDestroyed) {
            androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("Error Code: $errorCode")
                .setMessage(errorMessage)
                .setPositiveButton("OKAY", null)
                .show()
        }
    }

    /** The card flow reads this flag when it opens PayU's page (isStandAloneGpayAvailable). */
    override fun onPaymentInitialisationSuccess() {
        activity.isGPayAvailable = true
    }
}
