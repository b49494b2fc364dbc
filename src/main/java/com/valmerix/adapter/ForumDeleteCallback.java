/*
 * Handles the response to a forum delete request for QuestionAnswerAdapter. On success it shows a
 * short "Deleted successfully" toast on the adapter's activity, and onError does nothing.
 */
package com.valmerix.adapter;

import android.widget.Toast;

import com.valmerix.activity.QuestionActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ForumDeleteCallback extends ResponseResolver<FeedbackResponse> {

    public final QuestionAnswerAdapter parent;

    public ForumDeleteCallback(QuestionAnswerAdapter questionAnswerAdapter, QuestionActivity questionActivity, String call) {
        // Passes the activity, two flags, the "Forum_Delete" tag and the request's string form to
        // ResponseResolver.
        super(questionActivity, true, true, "Forum_Delete", call);
        parent = questionAnswerAdapter;
    }

    @Override
    public void success(FeedbackResponse txn) {
        Toast.makeText(parent.activity, "Deleted successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(APIError error) {

    }
}
