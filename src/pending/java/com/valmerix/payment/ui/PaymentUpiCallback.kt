package com.valmerix.payment.ui

import com.valmerix.callback.UpiCallback
import org.json.JSONObject

/** The UPI dialog's host on the payment options screen: the payer's phone, email and the order. */
class PaymentUpiCallback(
    val activity: PaymentOtherOptionActivity,
    val phone: String?,
    val email: String?,
    val orderId: String?
) : UpiCallback {
    /** The UPI id the payer entered: a collect request for the order goes through Razorpay's checks, as the UPI apps' requests do. */
    override fun onUpiEntered(upiId: String?) {
        val request = JSONObject()
        request.put("currency", activity.subscriptionViewModel.currencyType)
        request.put("amount", activity.finalAmount.toInt() * 100)
        request.put("contact", phone ?: "")
        request.put("email", email ?: "")
        request.put("method", "upi")
        request.put("vpa", upiId)
        request.put("order_id", orderId)
        activity.validateRazorPayFields(request)
    }
}
