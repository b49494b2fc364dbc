/*
 * Click handler that opens a report dialog for a forum reply's post id.
 */
package com.valmerix.activity;

import android.content.Context;
import android.view.View;

import com.valmerix.datamodels.ForumPost;
import com.valmerix.util.CommonUtil;

public final class ReportClickListener implements View.OnClickListener {

    public final ReplyActivity activity;
    public final ForumPost reply;
    public ReportClickListener(ReplyActivity activity, ForumPost reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public final void onClick(View v) {
        // Until the "demo_report" flag in the "show_demo" preferences is true, the demo report
        // dialog is shown instead; a missing flag reads as false.
        if (!this.activity.getSharedPreferences("show_demo", Context.MODE_PRIVATE)
                .getBoolean("demo_report", false))
            CommonUtil.Companion.showDemoReportDialog(this.activity, false,
                    this.reply.getPostId());
        else
            CommonUtil.Companion.showReportDialog(this.activity, false,
                    this.reply.getPostId());
    }

}
