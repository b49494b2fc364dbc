/*
 * Response handler for a feedback request that does nothing on success or on error; it only hands
 * the activity, method name and request JSON to ResponseResolver.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class AddFeedbackCallback extends ResponseResolver<FeedbackResponse> {
	
	public AddFeedbackCallback(Activity activity, String method, String jsonObject) {
		super(activity, method, jsonObject);
	}

	@Override
	public void success(FeedbackResponse response) {
	}

	@Override
	public final void onError(APIError error) {
	}
}
