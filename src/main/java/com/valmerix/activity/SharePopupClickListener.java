/*
 * On click, logs a share click labelled for the question screen popup, shares the forum post
 * through QuestionActivity.shareForumPost with false, and then dismisses the activity's share
 * bottom sheet.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.CommonUtil;

public final class SharePopupClickListener implements View.OnClickListener {
    public final QuestionActivity activity;

    public SharePopupClickListener(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }

    @Override
    public final void onClick(View view) {
        QuestionActivity questionActivity = this.activity;
        CommonUtil.Companion.logShareClick(questionActivity, "Question Screen Share Question popup");
        QuestionActivity.shareForumPost(this.activity, false);
        // The bottom sheet is dismissed only after the share call has been made.
        this.activity.shareBottomSheet.dismiss();
    }
}
