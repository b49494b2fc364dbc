/*
 * Observes the transaction-status check that follows a payment on PlansPurchaseFragment. Pending
 * or failed results cache the transaction. While fragment.activityResultState is below 4, they
 * schedule PaymentStatusRetryRunnable six seconds later. Past that limit, or for any other status,
 * the result goes to paymentStatusFunction. Errors retry verification once and then report a
 * failed payment, and timeouts also cache the transaction. The counter lives on the fragment, so
 * it is shared across observer instances.
 */
package com.valmerix.payment.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.valmerix.datamodels.TransactionDetails
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class TransactionStatusObserver(
    private val fragment: PlansPurchaseFragment,
    private val orderId: String,
    private val planId: String,
    private val isRetry: Boolean
) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(o: Any) {
        // The cast throws ClassCastException unless the stream emits TransactionDetails.
        val data = o as TransactionDetails
        Log.e(fragment.logTag, "getTxnDetailsAfterPmntt success-message" + data.status)
        Log.e(fragment.logTag, "getTxnDetailsAfterPmntt success" + data.message)
        
        // The comparison ignores case, so "PENDING" or "Fail" also match.
        if (data.status.equals("pending", true) || data.status.equals("fail", true)) {
            fragment.cacheTransaction()

            if (fragment.activityResultState < 4) {
                // Posting to the main looper runs the retry on the UI thread after 6000 ms.
                Handler(Looper.getMainLooper()).postDelayed(
                    PaymentStatusRetryRunnable(
                        fragment,
                        orderId,
                        planId,
                        isRetry
                    ), 6000
                )
            } else {
                // Setting the state to 1 also means a later onError skips its retry and reports
                // failure.
                fragment.activityResultState = 1
                fragment.binding.loader.hide()
                fragment.binding.errorView.visibility = View.GONE

                fragment.paymentStatusFunction(isRetry, data)
            }
        } else {
            fragment.paymentStatusFunction(isRetry, data)
        }
    }

    override fun onError(e: Throwable) {
        if (fragment.activityResultState < 1) {
            // retry the verification once before reporting a failure
            ++fragment.activityResultState
            // This call runs from state 0 and leaves state 1, so a second error takes the else
            // branch.
            fragment.verifyTransactionAfterPayment(orderId, planId, isRetry)
        } else {
            fragment.binding.loader.hide()
            fragment.binding.errorView.visibility = View.GONE
            fragment.onPaymentFailed(isRetry)
        }
        try {
            Log.e(fragment.logTag, "getTransactionDetailsAfterPayment error" + e.message.equals("timeout", true))
            // A null message gives false here, and this timeout check runs after either branch
            // above.
            if (e.message.equals("timeout", true)) {
                fragment.cacheTransaction()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Log.e(fragment.logTag, "getTransactionDetailsAfterPayment error${e.message}")
    }

    override fun onComplete() {
        Log.e(fragment.logTag, "getTransactionDetailsAfterPayment complete")
    }
}
