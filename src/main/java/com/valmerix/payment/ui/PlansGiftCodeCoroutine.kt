/*
 * A suspend block that, when launched in a coroutine scope, calls the fragment's
 * purchaseWithGiftCode.
 */
package com.valmerix.payment.ui

import kotlinx.coroutines.CoroutineScope

class PlansGiftCodeCoroutine (private val fragment: PlansPurchaseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.purchaseWithGiftCode()
    }
}
