/*
 * Routes a request through ResponseResolver for any api and key but ignores the outcome, because
 * both the success and error callbacks do nothing.
 */
package com.valmerix.activity

import android.app.Activity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SilentWResponseResolver(context: Activity, api: String, key: String) :
    ResponseResolver<FeedbackResponse>(context, api, key) {

    override fun onError(error: APIError) {
    }

    override fun success(t: FeedbackResponse?) {
    }
}
