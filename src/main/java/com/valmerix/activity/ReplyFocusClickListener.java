/*
 * Focuses the reply input and opens the soft keyboard. On the first use it also shows the
 * discussion info dialog once.
 */
package com.valmerix.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valmerix.util.CommonUtil;

public final class ReplyFocusClickListener implements View.OnClickListener {
    public final ReplyActivity activity;

    public ReplyFocusClickListener(ReplyActivity replyActivity) {
        this.activity = replyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReplyActivity replyActivity = this.activity;
        // The "reply_a_question" flag is saved right after the dialog is shown, so later clicks
        // skip the dialog until the prefs are cleared.
        if (!replyActivity.prefs.getBoolean("reply_a_question", false)) {
            CommonUtil.Companion companion = CommonUtil.companion;
            ReplyActivity self = replyActivity.self;
            companion.getClass();
            CommonUtil.Companion.showDiscussionInfoDialog(self);
            replyActivity.prefs.edit().putBoolean("reply_a_question", true).apply();
        }
        replyActivity.replyInput.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) replyActivity.getSystemService("input_method");
        // getSystemService can return null, in which case the input is focused but no keyboard is
        // requested.
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(replyActivity.replyInput, 1);
        }
    }
}
