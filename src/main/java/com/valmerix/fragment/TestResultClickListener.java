/*
 * Opens TestResultActivity for a quiz picked from a bottom sheet in CourseSubFragment, after
 * closing the sheet. A quiz missing its id or name gets a something-went-wrong toast instead.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.datamodels.ContentItem2;

public final class TestResultClickListener implements View.OnClickListener {
    public final CourseSubFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final ContentItem2 quiz;

    public TestResultClickListener(CourseSubFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog sheet, ContentItem2 quiz) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        // The sheet closes first, so it is gone even when the check below fails.
        this.sheet.dismiss();
        ContentItem2 contentItem2 = this.quiz;
        CourseSubFragment courseSubFragment = this.fragment;
        // TextUtils.isEmpty treats null and zero-length strings alike. The guid is not checked and
        // is passed on as it is.
        if (TextUtils.isEmpty(contentItem2.getQuizId()) || TextUtils.isEmpty(contentItem2.getQuizName())) {
            Toast.makeText(courseSubFragment.getActivity(), StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseSubFragment.courseId);
        // subCourseId carries the same fragment courseId as the courseId extra.
        bundle.putString("subCourseId", courseSubFragment.courseId);
        bundle.putString("quizId", contentItem2.getQuizId());
        bundle.putString("quizName", contentItem2.getQuizName());
        bundle.putString("quizGuid", contentItem2.getQuizGuid());
        Intent intent = new Intent(courseSubFragment.getActivity(), (Class<?>) TestResultActivity.class);
        intent.putExtras(bundle);
        // The activity is started without a request code, so no result comes back to the fragment.
        courseSubFragment.startActivity(intent);
    }
}
