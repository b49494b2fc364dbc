package com.valmerix.payment

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The plans of a course's bundle (bundleid, courseid), asked for in the view model's scope. */
class BundleDetailsRequest(
    private val viewModel: SubscriptionViewModel,
    private val params: HashMap<String, String>,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getSubscriptionPlans(params)
    }
}
