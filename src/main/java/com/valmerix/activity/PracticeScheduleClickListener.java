/*
 * Builds and shows the practice bottom sheet when the view is clicked. It stores the sheet's
 * course list, chapter list and title views on the shared TestInstructionsActivity, so
 * CourseSelectCallback and BottomSheetKeyListener can reach them later. The course list starts
 * visible and is backed by the activity's filteredCourses. The chapter list gets a
 * PracticeChaptersAdapter over an empty map and list. Course taps go to CourseSelectCallback, and
 * Back goes to BottomSheetKeyListener, which switches lists or dismisses the sheet.
 */
package com.valmerix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.StyleRes;
import com.valmerix.adapter.CourseListAdapter3;
import com.valmerix.adapter.PracticeChaptersAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class PracticeScheduleClickListener implements View.OnClickListener {
    public final TestInstructionsActivity activity;

    public PracticeScheduleClickListener(TestInstructionsActivity instructionsActivity) {
        activity = instructionsActivity;
    }

    @Override
    public final void onClick(View view) {
        TestInstructionsActivity instructionsActivity = activity;
        instructionsActivity.analytics.logEvent("TestScr_schedule_prctSession", null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(instructionsActivity, StyleRes.AppBottomSheetDialogTheme2);
        View inflate = LayoutInflater.from(instructionsActivity).inflate(LayoutRes.bsd_attempt_a_practice_test, null);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
        // Each click inflates a new sheet and replaces the activity's references with its views,
        // so the callbacks always act on the most recently opened sheet.
        instructionsActivity.enrolledCoursesView = (RecyclerView) inflate.findViewById(IdRes.rvEnrolledCourses2);
        instructionsActivity.chapterListView = (RecyclerView) inflate.findViewById(IdRes.rvChapterList);
        instructionsActivity.practiceTitleView = (TextView) inflate.findViewById(IdRes.tv1);
        instructionsActivity.practiceTitleView.setText("Practice & Revise");
        // A new map and list are made on every open, so no chapter data carries over from an
        // earlier sheet. The adapter below holds these same instances.
        instructionsActivity.chapterTestsMap = new HashMap<>();
        instructionsActivity.practiceCourses = new ArrayList<>();
        instructionsActivity.practiceAdapter = new PracticeChaptersAdapter(instructionsActivity, instructionsActivity.chapterTestsMap, instructionsActivity.practiceCourses, new ArrayList<>(), "", "", false);
        instructionsActivity.chapterListView.setAdapter(instructionsActivity.practiceAdapter);
        androidx.activity.SharedCallbacks.setLinearLayoutManager(1, instructionsActivity.chapterListView);
        instructionsActivity.enrolledCoursesView.setVisibility(View.VISIBLE);
        CourseSelectCallback courseSelectCallback = new CourseSelectCallback(this);
        // The adapter and the callback both work from filteredCourses, which keeps a tapped row's
        // position valid as an index into that list.
        CourseListAdapter3 courseListAdapter3 = new CourseListAdapter3(instructionsActivity, instructionsActivity.filteredCourses, "", courseSelectCallback);
        // The listener gets this object to reach the activity, plus the dialog so it can dismiss
        // it.
        bottomSheetDialog.setOnKeyListener(new BottomSheetKeyListener(this, bottomSheetDialog));
        instructionsActivity.enrolledCoursesView.setAdapter(courseListAdapter3);
        instructionsActivity.enrolledCoursesView.setLayoutManager(new LinearLayoutManager(instructionsActivity));
        bottomSheetDialog.show();
    }
}
