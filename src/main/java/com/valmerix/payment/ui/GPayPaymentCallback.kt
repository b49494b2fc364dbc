/*
 * Reports PayU GPay setup back to the owning PaymentOtherOptionActivity. A failure builds an error
 * dialog and stores it in the activity's progressDialog field, and a success sets isGPayAvailable.
 */
package com.valmerix.payment.ui

import android.app.AlertDialog
import com.payu.gpay.callbacks.PayUGPayCallback

class GPayPaymentCallback(private val activity: PaymentOtherOptionActivity) : PayUGPayCallback() {
    override fun onPaymentInitialisationFailure(errorCode: Int, description: String) {
        activity.progressDialog = AlertDialog.Builder(activity)
            .setTitle("Error Code: ${errorCode}")
            .setMessage(description)
            .setPositiveButton(
                "OKAY",
                OkayClickListener(activity)
            )
            .create()

        // The dialog is always built and stored, but shown only while the activity is neither
        // finishing nor destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.progressDialog?.show()
        }
    }

    override fun onPaymentInitialisationSuccess() {
        activity.isGPayAvailable = true
    }
}
