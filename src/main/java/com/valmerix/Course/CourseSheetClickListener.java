/*
 * Click handler for CourseActivity bottom-sheet buttons, chosen by type code. Each action logs a
 * Firebase Analytics event, acts on the activity, then dismisses the sheet. Type 0 exits the
 * study-planner update through disableStudyPlanner(false). Any other code requests a certificate
 * download for the view model's course.
 */
package com.valmerix.Course;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CourseSheetClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    public final CourseActivity activity;
    public final BottomSheetDialog dialog;

    public CourseSheetClickListener(CourseActivity courseActivity, BottomSheetDialog bottomSheetDialog, int i) {
        this.type = i;
        this.activity = courseActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        AppCompatDialog sheet = this.dialog;
        CourseActivity courseActivity = this.activity;
        switch (this.type) {
            case 0: {
                int ignored = CourseActivity.INITIAL_STATE;
                courseActivity.getViewModel().getFirebaseAnalytics().logEvent("CourseScr_plannerUpdateExit", null);
                courseActivity.disableStudyPlanner(false);
                sheet.dismiss();
                return;
            }
            default: {
                int ignored = CourseActivity.INITIAL_STATE;
                courseActivity.getViewModel().getFirebaseAnalytics().logEvent("CourseScr_DwnldCertDialog_Click", null);
                // The request params hold apiKey, the user's token and the course id; the value
                // comes first and the key second in each add or put call.
                CommonParams.Builder builder = new CommonParams.Builder();
                builder.add("YOUR_API_KEY", "apiKey");
                UserData userData = courseActivity.getViewModel().getUserData();
                // With no cached user data the token is added as null, and the request is still
                // sent.
                builder.add(userData != null ? userData.getToken() : null, "token");
                builder.put(courseActivity.getViewModel().courseId, "CourseId");
                CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
                // Runs the certificate download request in the background (the view model's scope).
                DownloadCertificateCoroutineKt.downloadCertificateCoroutine(courseActivity, params);
                // The sheet closes right after the download is launched, without waiting for its
                // result.
                sheet.dismiss();
                return;
            }
        }
    }
}
