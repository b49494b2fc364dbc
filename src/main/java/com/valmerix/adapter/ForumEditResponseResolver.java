/*
 * Handles the reply to a request for a forum post's full text. When the reply carries content, it
 * copies that text onto the post, makes the post the question screen's current post and opens the
 * answer sheet with it. The adapter reaches the screen through its parentActivity field.
 */
package com.valmerix.adapter;

import android.text.TextUtils;

import com.valmerix.activity.QuestionActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ForumEditResponseResolver extends ResponseResolver<FeedbackResponse> {
    public final ForumPost post;
    public final QuestionAnswerAdapter owner;

    public ForumEditResponseResolver(QuestionAnswerAdapter questionAnswerAdapter, QuestionActivity questionActivity, String str, ForumPost forumPost) {
        super(questionActivity, true, true, "Forum_EditDetails", str);
        this.owner = questionAnswerAdapter;
        this.post = forumPost;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        // Null or empty content leaves both the post and the screen untouched.
        if (TextUtils.isEmpty(feedbackResponse.getContent())) {
            return;
        }
        this.post.setContent(feedbackResponse.getContent());
        QuestionAnswerAdapter questionAnswerAdapter = this.owner;
        QuestionActivity questionActivity = questionAnswerAdapter.parentActivity;
        // The post is stored as current before the sheet is shown with its text.
        questionActivity.currentPost = this.post;
        questionActivity.showAnswerSheet(this.post.getContent(), true);
    }
}
