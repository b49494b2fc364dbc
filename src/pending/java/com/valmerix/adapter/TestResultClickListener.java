/*
 * Opens TestResultActivity for a quiz chosen from a bottom sheet on a course content list. The
 * sheet is always dismissed first. Then, if the adapter has an activity, the quiz's id and title
 * are checked, and either the result screen opens or a toast reports the error.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.datamodels.ContentItem2;

public final class TestResultClickListener implements View.OnClickListener {

    public final CourseContentAdapter host;

    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public final ContentItem2 quiz;

    public TestResultClickListener(CourseContentAdapter hiltBaseActivity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, ContentItem2 contentItem) {
        this.host = hiltBaseActivity;
        this.sheet = bottomSheetDialog;
        this.quiz = contentItem;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.dismiss();
        CourseContentAdapter host = this.host;
        Activity listener = host.activity;
        // With no activity on the adapter, the tap only closes the sheet.
        if (listener != null) {
            ContentItem2 contentItem = this.quiz;
            // Both id and title must be non-empty; the guid is passed as given, unchecked.
            if (!TextUtils.isEmpty(contentItem.getId()) && !TextUtils.isEmpty(contentItem.getTitle())) {
                Bundle bundle = new Bundle();
                String courseId = host.courseId;
                // An empty or null course id is sent as "-1", so courseId "" becomes "-1" while
                // "42" stays "42".
                bundle.putString("courseId", TextUtils.isEmpty(courseId) ? "-1" : courseId);
                bundle.putString("subCourseId", host.subCourseId);
                bundle.putString("quizId", contentItem.getId());
                bundle.putString("quizName", contentItem.getTitle());
                bundle.putString("quizGuid", contentItem.getGuid());
                Intent intent = new Intent(listener, TestResultActivity.class);
                intent.putExtras(bundle);
                listener.startActivity(intent);
                // Returning here limits the toast below to the failed check.
                return;
            }
            Toast.makeText(listener, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }
}
