/*
 * A ResponseResolver for FeedbackResponse that takes no action on the result. Errors are ignored,
 * and success only converts the response to a string and discards it.
 */
package com.valmerix.Course;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.Objects;

public final class CourseResponseResolver extends ResponseResolver<FeedbackResponse> {
    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError error) {
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(FeedbackResponse feedbackResponse) {
        Objects.toString(feedbackResponse);
    }

    /**
     * Passes the calling activity, API name and params unchanged to ResponseResolver.
     */
    public CourseResponseResolver(Activity activity, String apiName, String params) {
        super(activity, apiName, params);
    }
}
