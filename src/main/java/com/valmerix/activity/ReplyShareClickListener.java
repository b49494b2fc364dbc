/*
 * Shares the text of the post captured at construction, reading getShareText() at click time.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.NavigationUtil;

public final class ReplyShareClickListener implements View.OnClickListener {
    public final ReplyActivity activity;
    public final ForumPost post;

    public ReplyShareClickListener(ReplyActivity replyActivity, ForumPost forumPost) {
        this.activity = replyActivity;
        this.post = forumPost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String shareText = this.post.getShareText();
        ReplyActivity replyActivity = this.activity;
        NavigationUtil.share(replyActivity, shareText);
    }
}
