/*
 * A response resolver whose success and error callbacks both do nothing, so a FeedbackResponse
 * request sent with it gets no follow-up here. The eventSource and serviceName pass straight to
 * ResponseResolver.
 */
package com.valmerix.testModule.adapters

import android.app.Activity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SilentResponseResolver(
    activity: Activity,
    eventSource: String,
    serviceName: String
) : ResponseResolver<FeedbackResponse>(
    activity,
    eventSource,
    serviceName
) {
    override fun success(w: FeedbackResponse?) {}
    override fun onError(error: APIError) {}
}
