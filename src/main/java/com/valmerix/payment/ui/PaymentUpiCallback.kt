package com.valmerix.payment.ui

import android.content.Intent
import android.os.Bundle
import com.valmerix.callback.UpiCallback
import com.google.gson.Gson
import com.payu.payuui.Activity.PayUBaseActivity

/** The UPI dialog's host on the payment options screen: the payer's phone, email and the order. */
class PaymentUpiCallback(
    val activity: PaymentOtherOptionActivity,
    val phone: String?,
    val email: String?,
    val orderId: String?
) : UpiCallback {
    /** The checked UPI id goes with the payment params to PayU's page, as the screen's other PayU options go. */
    override fun onUpiEntered(upiId: String?) {
        activity.paymentParams?.setVpa(upiId)
        val bundle = Bundle()
        bundle.putInt("payment_option", activity.selectedPaymentMode)
        bundle.putInt("purchase_type", activity.subscriptionViewModel.purchaseType)
        bundle.putDouble("actual_amount", activity.actualAmount)
        bundle.putString("payuConfig", Gson().toJson(activity.payuConfig))
        bundle.putString("payment_params", Gson().toJson(activity.paymentParams))
        bundle.putString("payu_hashes", Gson().toJson(activity.payuHashes))
        bundle.putString("subscriptionValidDate", activity.validDate)
        activity.startActivityForResult(Intent(activity, PayUBaseActivity::class.java).putExtras(bundle), 101)
    }
}
