/*
 * Retrofit callback for saving a notification click that only reports errors; a successful
 * response is ignored, body included. Network failures and non-2xx responses both go to
 * sendErrorFeedback under the tag "SaveNotificationClick", with the request params' text.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveNotificationCallback implements Callback<FeedbackResponse> {
    public final NotificationRecieverActivity activity;
    public final CommonParams params;

    public SaveNotificationCallback(NotificationRecieverActivity notificationRecieverActivity, CommonParams commonParams) {
        this.activity = notificationRecieverActivity;
        this.params = commonParams;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<FeedbackResponse> call, Throwable th) {
        CommonUtil.Companion companion = CommonUtil.companion;
        // A thrown failure carries no HTTP status, so it is wrapped as an APIError with code 900
        // and the message from ResponseResolver.getErrorMessage.
        APIError aPIError = new APIError(900, ResponseResolver.getErrorMessage(th));
        String paramsText = this.params.toString();
        companion.getClass();
        CommonUtil.Companion.sendErrorFeedback(this.activity, aPIError, "SaveNotificationClick", paramsText);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
        // isSuccessful() is true for codes 200 to 299, and only codes outside that range are
        // parsed into an error.
        if (response.isSuccessful()) {
            return;
        }
        CommonUtil.Companion companion = CommonUtil.companion;
        APIError aPIError = com.valmerix.retrofit2.ErrorUtils.parseError(response);
        String paramsText = this.params.toString();
        companion.getClass();
        CommonUtil.Companion.sendErrorFeedback(this.activity, aPIError, "SaveNotificationClick", paramsText);
    }
}
