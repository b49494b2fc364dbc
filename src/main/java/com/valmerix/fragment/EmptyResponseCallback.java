/*
 * Response handler whose success and onError do nothing, so the FeedbackResponse or APIError is
 * dropped and only ResponseResolver's own handling of the call applies.
 */
package com.valmerix.fragment;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class EmptyResponseCallback extends ResponseResolver<FeedbackResponse> {
    public EmptyResponseCallback(Activity activity, String apiName, String params) {
        super(activity, apiName, params);
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
    }

    @Override
    public void onError(APIError error) {
    }
}
