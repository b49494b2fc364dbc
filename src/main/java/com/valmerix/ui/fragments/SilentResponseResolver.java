/*
 * A ResponseResolver for feedback requests whose success and error callbacks do nothing. The
 * loader and error flags, the category name and the request parameters go straight to the
 * superclass.
 */
package com.valmerix.ui.fragments;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SilentResponseResolver extends ResponseResolver<FeedbackResponse> {
    public SilentResponseResolver(Activity activity, boolean showLoader, boolean showError, String catName, String requestParams) {
        super(activity, showLoader, showError, catName, requestParams);
    }

    @Override
    public void success(FeedbackResponse response) {
    }

    @Override
    public void onError(APIError aPIError) {
    }
}
