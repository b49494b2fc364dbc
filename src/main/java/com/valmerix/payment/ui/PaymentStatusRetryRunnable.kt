package com.valmerix.payment.ui

/** Looks the transaction up again (TransactionStatusObserver posts it while it is still pending). */
class PaymentStatusRetryRunnable(
    private val fragment: PlansPurchaseFragment,
    private val orderId: String,
    private val planId: String,
    private val isRetry: Boolean
) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.verifyTransactionAfterPayment(orderId, planId, isRetry)
    }
}
