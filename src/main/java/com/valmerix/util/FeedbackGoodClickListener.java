/*
 * Handles a tap on the positive feedback button. It passes the type and content id to
 * RatingHelper.saveMoreFeedback and shows a short thank-you toast. It then logs a Firebase
 * Analytics event chosen by the screen type, sends a rating of 1 and dismisses the dialog. Every
 * path ends with the dismiss; types outside 0 to 5 skip both the event and the rating.
 */
package com.valmerix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class FeedbackGoodClickListener implements View.OnClickListener {
    public final int type;
    public final long contentId;
    public final Activity activity;
    public final AlertDialog dialog;

    public FeedbackGoodClickListener(int i, long j, Activity activity, AlertDialog alertDialog) {
        this.type = i;
        this.contentId = j;
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = RatingHelper.TAG;
        long j = this.contentId;
        int i = this.type;
        RatingHelper.saveMoreFeedback(i, j);

        int i2 = StringRes.thankyou_for_valuable_feedback;
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getString(i2), Toast.LENGTH_SHORT).show();
        // Types 2, 3 and 4 return from inside this block, while types 0, 1 and 5 fall through to
        // the content branch below.
        if (i != 0 && i != 1) {
            if (i == 2) {
                FirebaseAnalytics.getInstance(activity).logEvent("TestResultScr_fdbck_good_click", null);
                RatingHelper.sendTestRating(1, activity, "");
                this.dialog.dismiss();
                return;
            } else if (i != 3 && i != 4) {
                if (i != 5) {
                    this.dialog.dismiss();
                    return;
                }
            } else {
                FirebaseAnalytics.getInstance(activity).logEvent("CourseScr_fdbck_good_click", null);
                RatingHelper.sendCourseRating(1, activity, "");
                this.dialog.dismiss();
                return;
            }
        }

        if (i == 0) {
            FirebaseAnalytics.getInstance(activity).logEvent("doc_fdbck_good_click", null);
        } else {
            // Type 1 arrives here and logs the video event; type 5 logs the flashcard event.
            if (i != 5) {
                FirebaseAnalytics.getInstance(activity).logEvent("vid_fdbck_good_click", null);
            } else {
                FirebaseAnalytics.getInstance(activity).logEvent("flashcard_fdbck_good_click", null);
            }
        }
        RatingHelper.sendContentRating(1, activity, "");
        this.dialog.dismiss();
    }
}
