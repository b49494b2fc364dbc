/*
 * Finishes a Stripe payment by sending the user token and plan fields from the view model through
 * its repository. The response is posted to the view model's commonResponse.
 */
package com.valmerix.payment

import com.valmerix.retrofit2.CommonParams

/**
 * Calls the API to completeStripePayment
 */
class CompleteStripePaymentCoroutine
    (
    private val viewModel: SubscriptionViewModel
){
             // postValue lets this suspend function deliver its result from a background thread.
             suspend fun complete()  {
                    val builder = CommonParams.Builder()
                    builder.add(viewModel.userProfile?.getToken(), "token")
                    builder.add("YOUR_API_KEY", "apiKey")
                    // planName is sent under the key transactionId and selectedPlanId under
                    // sessionId.
                    builder.add(viewModel.planName, "transactionId")
                    builder.add(viewModel.selectedPlanId, "sessionId")
                    val params = CommonParams(builder).map
                    val response = viewModel.repository.completeStripePayment(params)
                    viewModel.commonResponse.postValue(response)}}
