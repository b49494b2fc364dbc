/*
 * A response resolver for FeedbackResponse calls whose outcome is ignored: the error and success
 * callbacks both do nothing, so only the base class acts on the reply.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class EmptyResponseResolver extends ResponseResolver<FeedbackResponse> {

    public EmptyResponseResolver(Activity activity, String prepareSubmission, String tag) {
        super(activity, prepareSubmission, tag);
    }

    @Override
    public void onError(APIError e) {
    }

    @Override
    public void success(FeedbackResponse abc) {
    }
}
