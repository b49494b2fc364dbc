/*
 * Reopens the course saved for practice revision and then closes the revision screen.
 */
package com.valmerix.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.valmerix.util.NavigationUtil;

public final class PracticeReviseClickListener implements View.OnClickListener
{
    public final TestRevisionActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public PracticeReviseClickListener(TestRevisionActivity act, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.activity = act;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        TestRevisionActivity act = this.activity;
        SharedPreferences prefs = act.prefs;
        // The course id falls back to the activity's current courseId. The image and name fall
        // back to empty strings, so a missing preference still opens a course.
        String stringValue = prefs.getString("practiceReviseCourseId", this.activity.courseId);
        String stringValue2 = this.activity.prefs.getString("practiceReviseCourseImage", "");
        String stringValue3 = this.activity.prefs.getString("practiceReviseCourseName", "");
        TestRevisionActivity revisionActivity = this.activity;
        NavigationUtil.openCourse(-1, revisionActivity, stringValue, stringValue2, stringValue3, true);
        // The sheet is dismissed before finish(). The activity returns result code 2, which the
        // launching activity receives.
        this.bottomSheet.dismiss();
        this.activity.setResult(2);
        this.activity.finish();
    }
}
