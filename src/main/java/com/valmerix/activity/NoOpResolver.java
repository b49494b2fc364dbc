/*
 * Response resolver with empty success and error callbacks. The request still runs through the
 * base class, but its result leaves no effect here.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class NoOpResolver extends ResponseResolver<FeedbackResponse>
{
    @Override
    public void onError(APIError error) {}
    @Override
    public void success(FeedbackResponse response) {
    }

    public NoOpResolver(Activity activity, String tag, String apiUrl) {
        super(activity, tag, apiUrl);
    }
}
