/*
 * Receives the reply to the notification-click save request sent by NotificationHandlerActivity:
 * success is ignored, while a transport failure or an unsuccessful HTTP status is reported through
 * sendErrorFeedback along with the request parameters.
 */
package com.valmerix.activity

import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveNotifClickCallback(
    private val activity: NotificationHandlerActivity,
    private val params : CommonParams
) : Callback<FeedbackResponse> {

    /**
     * Failures without an HTTP response are reported with the fixed code 900 and a message derived
     * from the throwable.
     */
    override fun onFailure(call: Call<FeedbackResponse>, t: Throwable) {
        CommonUtil.sendErrorFeedback(
            activity.activityContext,
            APIError(900, ResponseResolver.getErrorMessage(t)),
            "SaveNotificationClick",
            params.toString()
        )
    }

    override fun onResponse(call: Call<FeedbackResponse>, response: Response<FeedbackResponse>) {
        if(!response.isSuccessful) {
            CommonUtil.sendErrorFeedback(
                activity.activityContext,
                com.valmerix.retrofit2.ErrorUtils.parseError(response),
                "SaveNotificationClick",
                params.toString()
            )
        }
    }
}
