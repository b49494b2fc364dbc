/*
 * Retrofit callback for the save-notification-click request from
 * OfflineNotificationReceiverActivity. A network failure is wrapped as an APIError with code 900
 * and reported through sendErrorFeedback. A received response logs "notif_off_click", and an
 * unsuccessful one is also parsed and reported. Both reports carry the request params in string
 * form.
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

public final class SaveNotificationCallback2 implements Callback<FeedbackResponse> {
    public final OfflineNotificationReceiverActivity activity;
    public final CommonParams params;
    public SaveNotificationCallback2(OfflineNotificationReceiverActivity activity, CommonParams params){
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
        CommonUtil.Companion companion = CommonUtil.Companion;
        APIError error = new APIError(900, ResponseResolver.getErrorMessage(t));
        companion.sendErrorFeedback(activity, error, "SaveNotificationClick", params.toString());
    }

    @Override
    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
        OfflineNotificationReceiverActivity activity = this.activity;
        // The event is logged for every received response, successful or not, but not on a network
        // failure.
        activity.analytics.logEvent("notif_off_click", null);
        if (!response.isSuccessful()) {
            CommonUtil.Companion companion = CommonUtil.Companion;
            companion.sendErrorFeedback(activity, com.valmerix.retrofit2.ErrorUtils.parseError(response), "SaveNotificationClick", params.toString());
        }
    }
}
