package com.valmerix.payment.ui

import com.valmerix.datamodels.SubscriptionPaymentData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** On the main thread after the subscription page loads: shows the plans it holds. */
class SubscriptionUiTask(
    private val fragment: PlansPurchaseFragment,
    private val data: SubscriptionPaymentData,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showPlansContainer()
    }
}
