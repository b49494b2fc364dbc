/*
 * Handles the response to saving a class message for TestListAdapter. On success, the adapter's
 * activity returns RESULT_OK to its caller and finishes; errors are ignored here, leaving the
 * screen open.
 */
package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SaveClassMessageResolver2 extends ResponseResolver<FeedbackResponse> {
    public final TestListAdapter owner;

    public SaveClassMessageResolver2(TestListAdapter owner, Activity a, String msg) {
        super(a, true, true, "Class_SaveClassMessage", msg);
        this.owner = owner;
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

    @Override
    public final void onError(APIError err) {
    }
}
