/*
 * Handles the response of the forum edit-details call for the question screen. When the returned
 * details text is non-empty, it is written into the forum post given at construction, and the
 * edit-answer dialog opens for that post. An empty response or an error leaves the post unchanged
 * and opens nothing.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public class EditDetailsResolver extends ResponseResolver<FeedbackResponse> {
    public final com.valmerix.activity.QuestionActivity questionActivity;
    public final ForumPost forumPost;

    public EditDetailsResolver(com.valmerix.activity.QuestionActivity questionActivity, com.valmerix.activity.QuestionActivity context, String tag, ForumPost post) {
        super(context, true, true, "Forum_EditDetails", tag);

        this.questionActivity = questionActivity;
        forumPost = post;
    }

    @Override
    public void success(FeedbackResponse response) {
        if (!TextUtils.isEmpty(response.getDetails())) {
            forumPost.setDetails(response.getDetails());
            com.valmerix.activity.QuestionActivity.showEditAnswerDialog(questionActivity, forumPost);
        }
    }

    @Override
    public void onError(APIError aPIError) {
    }
}
