/*
 * Response handler for a FeedbackResponse call. It passes the activity, tag and JSON input to
 * ResponseResolver and ignores both the success and the error callback, so the outcome changes
 * nothing here.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SimpleResponseResolver extends ResponseResolver<FeedbackResponse> {
    public SimpleResponseResolver(Activity activity, String tag, String jsonInput) {
        super(activity, tag, jsonInput);
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        // Do nothing
    }

    @Override
    public void onError(APIError apiError) {
        // Do nothing
    }
}
