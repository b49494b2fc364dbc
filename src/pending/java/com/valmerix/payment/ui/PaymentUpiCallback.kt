package com.valmerix.payment.ui

import com.valmerix.callback.UpiCallback

/** The UPI dialog's host on the payment options screen: the payer's phone, email and the order. */
class PaymentUpiCallback(
    val activity: PaymentOtherOptionActivity,
    val phone: String?,
    val email: String?,
    val orderId: String?
) : UpiCallback
