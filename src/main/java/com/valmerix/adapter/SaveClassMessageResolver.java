/*
 * Handles the reply to the class-message request. On success, the adapter's activity is closed
 * with RESULT_OK so that the screen that opened it can see the post worked. A failure leaves the
 * screen open and does nothing.
 */
package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SaveClassMessageResolver extends ResponseResolver<FeedbackResponse> {

    public final ContentAdapter mAdapter;

    public SaveClassMessageResolver(ContentAdapter adapter, Activity activity, String params) {
        // Passes the activity, two flags, the event name and the request parameters text to the
        // base resolver.
        super(activity, true, true, "Class_SaveClassMessage", params);
        this.mAdapter = adapter;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(FeedbackResponse response) {
        // The result is set before finish() so that it reaches the calling screen.
        this.mAdapter.activity.setResult(Activity.RESULT_OK);
        this.mAdapter.activity.finish();
    }
}
