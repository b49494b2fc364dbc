package com.valmerix.payment.ui

/**
 * Looks the transaction up again (TransactionStatusObserver posts it while it is still pending), counting the look-up:
 * the observer reports the payment failed once the count reaches 4.
 */
class PaymentStatusRetryRunnable(
    private val fragment: PlansPurchaseFragment,
    private val orderId: String,
    private val planId: String,
    private val isRetry: Boolean
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.activityResultState++
        fragment.verifyTransactionAfterPayment(orderId, planId, isRetry)
    }
}
