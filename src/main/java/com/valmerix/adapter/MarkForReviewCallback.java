/*
 * Finishes a remove-from-review request. On status 200 it deletes the clicked question from the
 * adapter's list and animates that row out; any other status or an error changes nothing.
 */
package com.valmerix.adapter;

import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class MarkForReviewCallback extends ResponseResolver<FeedbackResponse> {
    public final MarkForReviewClickListener listener;

    public MarkForReviewCallback(MarkForReviewClickListener listener, MarkedForReviewActivity activity, String params) {
        super(activity,"Test_OneTime_SaveQuestionsAnswerMarkForReview", params);
        this.listener = listener;
    }

    @Override
    public void success(FeedbackResponse response) {
        if (response.getStatusCode() == 200) {
            // The position is looked up when the reply arrives, because earlier removals may have
            // shifted rows. A result of -1 means the question is already gone, so a second reply
            // for it does nothing.
            int position = listener.adapter.questions.indexOf(listener.question);
            if (position >= 0) {
                listener.adapter.questions.remove(listener.question);
                listener.adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void onError(APIError error) {

    }
}
