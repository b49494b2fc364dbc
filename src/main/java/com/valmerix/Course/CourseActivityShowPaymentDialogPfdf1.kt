/*
 * Implements PaymentCallback without any payment handling. The error and recovery callbacks return
 * without doing anything. Start, success, pending, intent result and status check each throw
 * NullPointerException, so a caller reaching them must expect that exception.
 */
package com.valmerix.Course

import android.content.Intent
import com.valmerix.callback.PaymentCallback
import com.valmerix.datamodels.PaymentOrder
import com.razorpay.Razorpay

class CourseActivityShowPaymentDialogPfdf1 : PaymentCallback {
    override fun onPaymentError(errCode: Int, s: String) {
    }

    override fun onPaymentIntentResult(txn___Id: String, intent: Intent?) {
        throw NullPointerException()
    }

    override fun onPaymentPending(transaction: String, orderId: String, value: Boolean) {
        throw NullPointerException()
    }

    override fun onPaymentRecovered(razorpay__: Razorpay, phone: String, email: String, transaction: String, orderId: String) {
    }

    override fun onPaymentSuccess(razorpayPaymentId: String) {
        throw NullPointerException()
    }

    override fun onPaymentStatusCheck(txn___: String) {
        throw NullPointerException()
    }

    override fun onPaymentStart(
        razorpay__: Razorpay,
        amount: String,
        raZorPayKey: String,
        email: String,
        phone: String,
        transactionId: String,
        orderId: String,
        paymentOptions: PaymentOrder?
    ) {
        throw NullPointerException()
    }
}
