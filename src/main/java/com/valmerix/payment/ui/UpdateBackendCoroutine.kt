/*
 * Builds an event bundle describing the fragment's current purchase and inspects the response
 * status. UpdateBackendCoroutine runs the same step as a Runnable.
 */
package com.valmerix.payment.ui

import android.os.Bundle
import com.valmerix.datamodels.ApiResponse
import retrofit2.Response

internal fun PlansPurchaseFragment.updateBackend(response: Response<ApiResponse>?) {
    val bundleEvent = Bundle()
    bundleEvent.putString("api", "updatebackend")
    // Prefixing "" turns each value into a string, so a null id is stored as "null".
    bundleEvent.putString("bundleId", "" + subscriptionViewModel.bundleId)
    bundleEvent.putString("purchaseTYpe", "" + subscriptionViewModel.purchaseType)
    bundleEvent.putString("screen", "subscriptionscreen")
    bundleEvent.putString(
        "txnId",
        "__" + subscriptionViewModel.transactionId
    )

    // Only a 200 response is inspected further; a null response makes code() null, so the check
    // fails.
    if (response?.code() == 200) {
        try {
            if (response.body() == null) return
        } catch (e: Exception) {
        }
    }
}

/** The same step for a subscription answer that LearnFragmentObserver hands over, run where it is launched. */
class UpdateBackendCoroutine(private val fragment: PlansPurchaseFragment, private val response: Response<*>?) : Runnable {
    override fun run() {
        // The cast is unchecked, so a Response with another body type is not caught here.
        @Suppress("UNCHECKED_CAST")
        fragment.updateBackend(response as Response<ApiResponse>?)
    }
}
