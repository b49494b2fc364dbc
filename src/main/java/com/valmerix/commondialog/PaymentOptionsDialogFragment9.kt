/*
 * Overrides the steps that touch the sheet. The transaction id is stored in fragment.txnId before
 * the host hears of it. The loading dialog is closed on an error and once Razorpay is initiated,
 * the two points where the sheet stops waiting.
 */
package com.valmerix.commondialog

import android.content.Intent
import com.razorpay.Razorpay
import com.valmerix.callback.PaymentCallback
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.PaymentOrder

/**
 * The payment-options sheet's answer from PayUtilUseCases.startPayment: the transaction id is kept
 * on the sheet, the loading dialog closes, and every step goes on to the host's PaymentCallback.
 */
class PaymentOptionsDialogFragment9(private val fragment: PaymentOptionsDialogFragment) : PaymentCallback {
    /**
     * Checking isShowing first means a dismiss is only tried when the dialog is up; the error
     * reaches the host either way.
     */
    override fun onPaymentError(code: Int, message: String) {
        if (LoadingDialog.isShowing()) LoadingDialog.dismiss()
        fragment.paymentCallback.onPaymentError(code, message)
    }

    override fun onPaymentSuccess(paymentId: String) {
        fragment.paymentCallback.onPaymentSuccess(paymentId)
    }

    /**
     * Storing txnId first lets the host read it from the sheet while it handles this call.
     */
    override fun onTransactionCreated(transactionId: String) {
        fragment.txnId = transactionId
        fragment.paymentCallback.onTransactionCreated(transactionId)
    }

    override fun onPaymentIntent(transactionId: String, intent: Intent) {
        fragment.paymentCallback.onPaymentIntent(transactionId, intent)
    }

    override fun onRazorpayInitiated(razorpay: Razorpay, amount: String, key: String, email: String, phone: String,
                                     transactionId: String, orderId: String, order: PaymentOrder) {
        if (LoadingDialog.isShowing()) LoadingDialog.dismiss()
        fragment.paymentCallback.onRazorpayInitiated(razorpay, amount, key, email, phone, transactionId, orderId, order)
    }
}
