/*
 * Acts on confirmation of a dialog about editing a forum post. A post whose text is empty or lacks
 * the separator marker opens straight in the answer sheet. A post whose text holds the marker goes
 * through QuestionAnswerAdapter.sendForumEdit first. Dismissal does nothing.
 */
package com.valmerix.adapter;

import android.text.TextUtils;

import com.valmerix.activity.QuestionActivity;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.ForumPost;

public final class QuestionDialogCallback implements CommonDialog2.DialogCallback {
    public final QuestionAnswerAdapter parent;
    public final ForumPost post;

    public QuestionDialogCallback(QuestionAnswerAdapter questionAnswerAdapter, ForumPost forumPost) {
        this.parent = questionAnswerAdapter;
        this.post = forumPost;
    }

    @Override
    public final void onConfirmed() {
        ForumPost forumPost = this.post;
        // truncated posts carry a separator; their full text is fetched before editing
        if (TextUtils.isEmpty(forumPost.getContent()) || !forumPost.getContent().contains("forumsepratorstart")) {
            QuestionAnswerAdapter questionAnswerAdapter = this.parent;
            QuestionActivity questionActivity = questionAnswerAdapter.parentActivity;
            questionActivity.currentPost = forumPost;
            questionActivity.showAnswerSheet(forumPost.getContent(), true);
            return;
        }
        // Leaves the screen unchanged here; the sheet is opened only by whatever handles the edit
        // request.
        QuestionAnswerAdapter.sendForumEdit(this.parent, forumPost);
    }

    @Override
    public final void onDismissed() {
    }
}
