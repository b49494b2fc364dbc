/*
 * Reacts to the feedback dialog closing without a choice. It sends a rating of 2 through the
 * RatingHelper method that matches the screen type, then hides the soft keyboard the dialog's
 * input field may have opened. The type, activity and binding are fixed at construction and only
 * read afterwards.
 */
package com.valmerix.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.valmerix.databinding.FeedbackInputBinding;

public final class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public final Activity activity;
    public final FeedbackInputBinding binding;

    public FeedbackDismissListener(int i, Activity activity, FeedbackInputBinding feedbackInputBinding) {
        this.type = i;
        this.activity = activity;
        this.binding = feedbackInputBinding;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        String str = RatingHelper.TAG;

        int i = this.type;
        Activity activity = this.activity;
        // Types 0, 1 and 5 report as content, 2 as a test, and 3 or 4 as a course. Any other type
        // sends nothing but still hides the keyboard.
        if (i != 0 && i != 1) {
            if (i == 2) {
                RatingHelper.sendTestRating(2, activity, "");
            } else if (i == 3 || i == 4) {
                RatingHelper.sendCourseRating(2, activity, "");
            } else if (i == 5) {
                RatingHelper.sendContentRating(2, activity, "");
            }
        } else {
            RatingHelper.sendContentRating(2, activity, "");
        }

        CommonUtil.Companion companion = CommonUtil.Companion;
        final EditText editText = (EditText) this.binding.input;
        companion.getClass();
        CommonUtil.Companion.hideKeyboard(activity, editText);
    }
}
