/*
 * Opens the result screen for an attempted test when its row is tapped. The tap does nothing more
 * than warn when the device is offline or when the test has no quiz id or name. Otherwise it packs
 * the test's course, quiz and guid fields into a Bundle and starts TestResultActivity from the
 * adapter's activity.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.activity.TestResultActivity;
import com.valmerix.datamodels.Test;
import com.valmerix.util.CommonUtil;

public final class TestResultClickListener2 implements View.OnClickListener {
    public final Test test;
    public final AttemptedTestAdapter adapter;

    public TestResultClickListener2(AttemptedTestAdapter attemptedTestAdapter, Test test) {
        this.adapter = attemptedTestAdapter;
        this.test = test;
    }

    @Override
    public final void onClick(View view) {
        AttemptedTestAdapter attemptedTestAdapter = this.adapter;
        FragmentActivity fragmentActivity = attemptedTestAdapter.activity;
        // The network check runs first, so an offline tap only shows the dialog and does not
        // validate the test at all.
        if (!CommonUtil.Companion.isNetworkAvailable(fragmentActivity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(attemptedTestAdapter.activity);
            return;
        }
        Test test = this.test;
        // Both the quiz id and the quiz name must be non-empty. If either is missing, a long toast
        // is shown and no screen opens.
        if (TextUtils.isEmpty(test.getQuizId()) || TextUtils.isEmpty(test.getQuizName())) {
            Toast.makeText(attemptedTestAdapter.activity, StringRes.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        // An empty or null course id is replaced by "-1", so the key is always present with a
        // string value.
        bundle.putString("courseId", !TextUtils.isEmpty(test.getCourseId()) ? test.getCourseId() : "-1");
        bundle.putString("subCourseId", test.getSubCourseId());
        bundle.putString("quizId", test.getQuizId());
        bundle.putString("quizName", test.getQuizName());
        bundle.putString("quizGuid", test.getQuizGuid());
        // isShowInfo is always true when the result screen is opened from this listener.
        bundle.putBoolean("isShowInfo", true);
        bundle.putString("courseName", test.getCourseName());
        Intent intent = new Intent(attemptedTestAdapter.activity, TestResultActivity.class);
        intent.putExtras(bundle);
        attemptedTestAdapter.activity.startActivity(intent);
    }
}
