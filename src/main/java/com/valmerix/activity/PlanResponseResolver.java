/*
 * Hands the activity, tag and request data to ResponseResolver for a FeedbackResponse call; both
 * the success and error handlers are empty, so either outcome is dropped.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class PlanResponseResolver extends ResponseResolver<FeedbackResponse> {
    public PlanResponseResolver(Activity activity, String tag, String requestData) {
        super(activity, tag, requestData);
    }
    @Override
    public void success(FeedbackResponse data) {

    }

    @Override
    public void onError(APIError e) {

    }
}
