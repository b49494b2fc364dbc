package com.valmerix.payment.ui

import com.valmerix.datamodels.SubscriptionPaymentData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Off the main thread after the subscription page loads: asks for the courses of its bundle. */
class SubscriptionIoTask(
    private val fragment: PlansPurchaseFragment,
    private val data: SubscriptionPaymentData,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.fetchCourseListForBundle(fragment.subscriptionViewModel.bundleId)
    }
}
