/*
 * Forwards a click to userActionLayout, so both views run that layout's handler.
 */
package com.valmerix.activity;

import android.view.View;

public final class ReplyPerformClickListener implements View.OnClickListener {
    public final ReplyActivity activity;

    public ReplyPerformClickListener(ReplyActivity replyActivity) {
        this.activity = replyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.userActionLayout.performClick();
    }
}
