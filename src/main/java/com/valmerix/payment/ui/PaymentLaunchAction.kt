/*
 * A no-argument function object that starts a payment from PaymentOtherOptionActivity, chosen by
 * mode. Mode 0 calls startRazorPayPayment(3) when the default gateway's id is 8. Otherwise,
 * including when no default gateway is set, it calls initiatePayment(3). Any other mode sends
 * token, apiKey, phone number and amount to payUtilUseCases to create a PhonePe transaction.
 */
package com.valmerix.payment.ui

import com.valmerix.retrofit2.CommonParams
import java.util.Objects

class PaymentLaunchAction(private val activity: PaymentOtherOptionActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A null default gateway makes this comparison false, so it goes to
                // initiatePayment.
                if (activity.defaultPaymentGateway?.gatewayId == 8) {
                    activity.startRazorPayPayment(3)
                } else {
                    activity.initiatePayment(3)
                }
            }
            else -> {
                val paramsBuilder = CommonParams.Builder()
                paramsBuilder.put(activity.userCacheManager!!.getToken(), "token"); paramsBuilder.put("YOUR_API_KEY", "apiKey")
                paramsBuilder.add(activity.userCacheManager?.getUserData()?.phoneNumber, "phonenumber")
                // toInt drops the fraction, so an amount of 499.99 is sent as 499.
                paramsBuilder.add(activity.finalAmount.toInt(), "amount")
                val params = CommonParams(paramsBuilder)
                Objects.toString(params.map)
                // The PhonePe transaction's id is kept for the check; its wallet page opens in the browser.
                activity.payUtilUseCases!!.fetchPhonePeTransaction(params.map, object : com.valmerix.callback.PaymentCallback2 {
                    override fun onTransactionCreated(transactionId: String) {
                        activity.subscriptionViewModel.txnId = transactionId
                    }

                    override fun onPaymentUrl(url: String) {
                        activity.openCustomTab(url)
                    }
                })
            }
        }
    }

}
