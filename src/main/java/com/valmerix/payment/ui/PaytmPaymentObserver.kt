/*
 * Receives the gateway init response for the activity, hides the loading dialog and starts the
 * payment with PaytmCallbackHandler, which reports results back to the activity. onError and
 * onComplete only close the dialog.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.PayTmInitResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class PaytmPaymentObserver(
    val activity: PaymentOtherOptionActivity
) : Observer<PayTmInitResponse> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(newPaymentData: PayTmInitResponse) {
        // The order id kept here is what PaytmSubscriptionResolver later returns as txnId_Edu.
        activity.subscriptionViewModel.planName = newPaymentData.getOrderId()

        LoadingDialog.dismissDialog()

        try {
            val paytmOrder = com.paytm.pgsdk.PaytmOrder(
                newPaymentData.getOrderId(), newPaymentData.getMid(),
                newPaymentData.PaytmResponse.body.getTxnToken(),
                newPaymentData.getAmount(), newPaymentData.getCallbackUrl()
            )
            val transactionManager = com.paytm.pgsdk.TransactionManager(paytmOrder, PaytmCallbackHandler(activity))
            transactionManager.startTransaction(activity, 1001)
        } catch (e: Exception) {
            // A failed start logs two events: one carries the error message, and the other has a
            // name ending in the user id. firebaseAnalytics must be non-null here.
            LoadingDialog.dismissDialog()
            val samplebund = Bundle()
            samplebund.putString("err", e.message)
            activity.firebaseAnalytics!!.logEvent("paymentfail_ptm", samplebund)
            activity.firebaseAnalytics!!.logEvent(
                "paymentfail_ptm" + (activity.subscriptionViewModel.userProfile)?.getUserId(),
                null
            )
        }
    }

    override fun onError(e: Throwable) {
        LoadingDialog.dismissDialog()
    }

    override fun onComplete() {
        LoadingDialog.dismissDialog()
    }
}
