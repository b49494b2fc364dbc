/*
 * Receives FeedbackResponse results and ignores both success and error. Only what the
 * ResponseResolver base does with the tag and message takes effect.
 */
package com.valmerix.payment.ui

import android.app.Activity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PaymentResponseResolver(fragment: Activity?, tag: String, message: String) :
    ResponseResolver<FeedbackResponse>(fragment, tag, message) {

    override fun success(res: FeedbackResponse) {}
    override fun onError(error: APIError) {}
}
