/*
 * Builds and shows a bottom-sheet dialog that offers to share an answer from the question screen.
 * The dialog is stored in the activity's shareBottomSheet field, and both the close icon and the
 * share card dismiss it through that field. When run, it inflates the sheet, wires the two click
 * handlers, logs a view event chosen by the unanswered flag, and shows the sheet only while the
 * activity is still alive.
 */
package com.valmerix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AnswerShareSheetRunnable implements Runnable {
    public final QuestionActivity activity;
    /**
     * True selects the unanswered view event and suppresses the answered click event; false logs
     * the answered events for both viewing and clicking.
     */
    public final boolean unanswered;

    public AnswerShareSheetRunnable(QuestionActivity activity, boolean unanswered) {
        this.activity = activity;
        this.unanswered = unanswered;
    }

    @Override
    public final void run() {
        View shareLayout = LayoutInflater.from(activity).inflate(LayoutRes.dialog_answer_share, null);
        CardView cvShare = shareLayout.findViewById(IdRes.cvShare);
        ImageView imgClose = shareLayout.findViewById(IdRes.ivClose);
        // Each run replaces the activity's stored dialog, and the listeners below read that field
        // at click time, so they act on whichever sheet was stored last.
        activity.shareBottomSheet = new BottomSheetDialog(activity);
        activity.shareBottomSheet.setContentView(shareLayout);
        activity.shareBottomSheet.setCancelable(true);
        activity.shareBottomSheet.setCanceledOnTouchOutside(true);

        // After setContentView the inflated layout sits inside a dialog container; making that
        // container transparent leaves only the inflated layout's own background drawn.
        View parent = (View) shareLayout.getParent();
        parent.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.shareBottomSheet.dismiss();
            }
        });
        cvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!unanswered)
                    activity.analytics.logEvent("QuesScr_Answered_share_after_ans_c", null);
                CommonUtil.Companion.logShareClick(activity, "Question Screen Share Answer popup");
                // The share click always logs the share and opens sharing; the extra answered
                // event is logged only when unanswered is false.
                QuestionActivity.shareForumPost(activity, true);
                activity.shareBottomSheet.dismiss();
            }
        });

        try {
            // Showing a dialog for a finishing or destroyed activity is skipped, and any exception
            // from show is printed rather than rethrown, so the screen keeps running.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (unanswered)
                    activity.analytics.logEvent("QuesScr_Unanswered_share_after_ans_v", null);
                else
                    activity.analytics.logEvent("QuesScr_Answered_share_after_ans_v", null);
                activity.shareBottomSheet.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
