/*
 * Handles the response to saving a class message for ForumActivity2. On success it sets RESULT_OK
 * and finishes, so the launching screen receives an OK result. On error nothing happens and the
 * activity stays open.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class SaveClassMessageResolver extends ResponseResolver<FeedbackResponse> {
    public final ForumActivity2 activity;

    /**
     * forumActivity receives the result; the activity argument is the context passed to the base
     * resolver, along with the "Class_SaveClassMessage" tag and ct.
     */
    public SaveClassMessageResolver(ForumActivity2 forumActivity, Activity activity, String ct) {
        super(activity, true, true, "Class_SaveClassMessage", ct);
        this.activity = forumActivity;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public final void success(FeedbackResponse feedbackResponse) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
