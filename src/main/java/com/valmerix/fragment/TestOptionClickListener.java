/*
 * Handles the re-attempt option of the test options sheet on UnAttemptedTestFragment. After
 * closing the sheet, it picks the screen by the fragment's isPremium flag: TestActivity with the
 * test's ids, or PaymentBaseActivity with the exam's category. It then logs one analytics event
 * and starts that screen.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.Test;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The test options sheet's first option, re-attempt: a premium user starts the test again; anyone
 * else is sent to the upgrade flow of the exam (catId, catName).
 */
public final class TestOptionClickListener implements View.OnClickListener {
    public final UnAttemptedTestFragment fragment;
    public final BottomSheetDialog sheet;
    public final Test test;
    public final String catId;
    public final String catName;

    public TestOptionClickListener(UnAttemptedTestFragment fragment, BottomSheetDialog sheet, Test test, String catId, String catName) {
        this.fragment = fragment;
        this.sheet = sheet;
        this.test = test;
        this.catId = catId;
        this.catName = catName;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the activity check closes the sheet in every case, including when the
        // fragment is detached.
        sheet.dismiss();
        if (fragment.getActivity() == null) return;
        Bundle bundle = new Bundle();
        Intent intent;
        // isPremium is read at tap time, so a change to the flag after the sheet opened still
        // decides the branch.
        if (fragment.isPremium) {
            bundle.putString("courseId", test.getCourseId());
            bundle.putString("subCourseId", test.getSubCourseId());
            bundle.putString("quizId", test.getQuizId());
            bundle.putString("quizName", test.getQuizName());
            bundle.putString("quizGuid", test.getQuizGuid());
            intent = new Intent(fragment.getActivity(), TestActivity.class);
        } else {
            bundle.putString("catId", catId);
            bundle.putString("catName", catName);
            bundle.putString("source", "Attempted Tests");
            intent = new Intent(fragment.getActivity(), PaymentBaseActivity.class);
        }
        // The event is logged on both branches, so it counts taps rather than started tests.
        fragment.analytics.logEvent("LearnScr_headerTest_reattempt_click", null);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
