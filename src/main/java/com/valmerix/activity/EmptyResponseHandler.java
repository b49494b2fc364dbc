/*
 * Resolves a feedback API response but ignores both the parsed body and any error, so only the
 * behaviour of ResponseResolver itself applies.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class EmptyResponseHandler extends ResponseResolver<FeedbackResponse> {
    public EmptyResponseHandler(Activity activity, String source, String tag) {
        super(activity, source, tag);
    }
    @Override
    public void success(FeedbackResponse body) {}
    @Override
    public final void onError(APIError errorUtil) {}
}
