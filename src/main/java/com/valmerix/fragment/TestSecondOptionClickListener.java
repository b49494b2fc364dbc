/*
 * Handles the result option of the test options sheet. It closes the sheet, logs an analytics
 * event and opens TestResultActivity with the test's course, sub-course and quiz ids, name and
 * guid.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.activity.TestResultActivity;
import com.valmerix.datamodels.Test;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The test options sheet's second option: closes the sheet and opens the test's result. */
public final class TestSecondOptionClickListener implements View.OnClickListener {
    public final UnAttemptedTestFragment fragment;
    public final BottomSheetDialog sheet;
    public final Test test;

    public TestSecondOptionClickListener(UnAttemptedTestFragment fragment, BottomSheetDialog sheet, Test test) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.test = test;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        // A detached fragment stops here, after the sheet is already closed.
        if (fragment.getActivity() == null) return;
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty covers both null and "", so either is sent as "-1", while a course id
        // such as "42" passes unchanged.
        bundle.putString("courseId", TextUtils.isEmpty(test.getCourseId()) ? "-1" : test.getCourseId());
        bundle.putString("subCourseId", test.getSubCourseId());
        bundle.putString("quizId", test.getQuizId());
        bundle.putString("quizName", test.getQuizName());
        bundle.putString("quizGuid", test.getQuizGuid());
        fragment.analytics.logEvent("LearnScr_headerTest_result_click", null);
        Intent intent = new Intent(fragment.getActivity(), TestResultActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
