/*
 * Resolves feedback responses without acting on either outcome, because success and onError both
 * have empty bodies.
 */
package com.valmerix.util

import android.app.Activity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class DefaultResponseResolver(activity: Activity, tag: String, message: String) :
    ResponseResolver<FeedbackResponse>(activity, tag, message) {
    override fun success(data: FeedbackResponse?) {}
    override fun onError(error: APIError) {}
}
