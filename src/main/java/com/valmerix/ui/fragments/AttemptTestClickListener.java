/*
 * Dismisses the fragment's dialog when one is open, then starts TestActivity with the test and
 * course ids as the "testId" and "courseId" extras.
 */
package com.valmerix.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.TestActivity;

/** Attempt of the attempt-the-test dialog: closes it and opens the test, whose questions can be discussed once attempted. */
public final class AttemptTestClickListener implements View.OnClickListener {
    public final TestDiscussionFragment fragment;
    public final String testId;
    public final String courseId;

    public AttemptTestClickListener(TestDiscussionFragment fragment, String testId, String courseId) {
        this.fragment = fragment;
        this.testId = testId;
        this.courseId = courseId;
    }

    @Override
    public void onClick(View view) {
        // The dialog field may be null, and the test still opens in that case.
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        Intent intent = new Intent(fragment.requireActivity(), TestActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("courseId", courseId);
        fragment.startActivity(intent);
    }
}
