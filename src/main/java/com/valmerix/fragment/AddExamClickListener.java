/*
 * On a tap, logs an analytics event and then opens ChangeAddRemoveClassActivity from the
 * fragment's activity.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.view.View;

import com.valmerix.activity.ChangeAddRemoveClassActivity;

/** Opens the screen that changes, adds or removes the user's exams. */
public final class AddExamClickListener implements View.OnClickListener {
    public final ExploreCourseFragment fragment;

    public AddExamClickListener(ExploreCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The event is sent with no extra parameters.
        fragment.analytics.logEvent("Explore_Add_Exam_Click", null);
        fragment.startActivity(new Intent(fragment.getActivity(), ChangeAddRemoveClassActivity.class));
    }
}
