/*
 * Receives the reply to a request sent under a caller-chosen API name; both callbacks are empty,
 * so success and error are ignored here.
 */
package com.valmerix.ui.activities

import android.app.Activity
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class FeedbackResolver(activity: Activity,
                       apiName: String, request: String) : ResponseResolver<FeedbackResponse>(
    activity,
    apiName, request
) {

    override fun success(response: FeedbackResponse?) {
    }

    override fun onError(error: APIError) {
    }
}
