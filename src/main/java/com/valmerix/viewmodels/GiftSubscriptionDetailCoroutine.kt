/*
 * Suspends while the gift view model's repository fetches subscription details for the query map,
 * then stores the result in subscriptionPayment.
 */
package com.valmerix.viewmodels

class GiftSubscriptionDetailCoroutine(
    private val viewModel: GiftViewModel,
    private val queryMap: HashMap<String, String>
) {
    suspend operator fun invoke() {
        val response = viewModel.repository.getSusbscriptionDetails(queryMap)
        viewModel.subscriptionPayment.value = response
    }
}
