/*
 * Handles the result of a forum delete request made from ReplyActivity. On success it resets the
 * activity's state through the reply adapter's listener when that listener is set; errors are
 * ignored. The constructor passes the activity, two true flags, the tag "Forum_Delete" and the
 * given string to ResponseResolver.
 */
package com.valmerix.adapter;

import com.valmerix.activity.ReplyActivity;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ForumDeleteResolver extends ResponseResolver<FeedbackResponse> {
    public final ReplyAdapter replyAdapter;

    public ForumDeleteResolver(ReplyAdapter replyAdapter, ReplyActivity replyActivity, String str) {
        super(replyActivity, true, true, "Forum_Delete", str);
        this.replyAdapter = replyAdapter;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void success(FeedbackResponse response) {
        com.valmerix.activity.ReplyActivityRef refAct = this.replyAdapter.replyListener;
        if (refAct != null) {
            ReplyActivity.resetState(refAct.activity);
        }
    }
}
