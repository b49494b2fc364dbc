package com.valmerix.service;

import android.content.Context;


import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the outcome of the notification-click request, sending the request parameters with any
 * failure report.
 */
final class SaveNotificationClickCallback implements Callback<FeedbackResponse> {
    private final Context context;
    private final CommonParams params;

    public SaveNotificationClickCallback(Context context, CommonParams params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Invoked for a received HTTP response.
     *
     * <p>Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call {@link Response#isSuccessful()} to determine if the response indicates success.
     */
    @Override
    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
        // Logged for every HTTP response, including non-2xx ones.
        FirebaseAnalytics.getInstance(context).logEvent("notif_off_click", null);
        // A response can arrive and still be an error status, so that case is reported separately.
        if (!response.isSuccessful())
            CommonUtil.Companion.sendErrorFeedback(context, com.valmerix.retrofit2.ErrorUtils.parseError(response), "SaveNotificationClick", params.toString());
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected exception
     * occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
        // Network or conversion failures have no HTTP status, so they are reported with code 900
        // and the throwable's message. No analytics event is logged here.
        CommonUtil.Companion.sendErrorFeedback(context, new APIError(900, ResponseResolver.getErrorMessage(t)), "SaveNotificationClick", params.toString());
    }
}
