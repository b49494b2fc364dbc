/*
 * Reacts to the outcome of a request whose reply is a FeedbackResponse, made for an AnswerAdapter:
 * a successful reply hands RESULT_OK back to whoever started the adapter's activity and closes
 * that activity, while onError takes no action.
 */
package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ClassMessageResolver extends ResponseResolver<FeedbackResponse> {
    public final AnswerAdapter host;

    public ClassMessageResolver(AnswerAdapter answerAdapter, Activity activity, String message) {
        super(activity, true, true, "Class_SaveClassMessage", message);
        this.host = answerAdapter;
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError apiError) {
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(FeedbackResponse feedbackResponse) {
        AnswerAdapter answerAdapter = this.host;
        // setResult must come before finish so that this result code is the one delivered.
        answerAdapter.activity.setResult(Activity.RESULT_OK);
        answerAdapter.activity.finish();
    }
}
