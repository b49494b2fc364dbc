/*
 * Opens the practice-and-revise bottom sheet when the fragment's card is tapped. It stores the
 * sheet's course list, chapter list and title views in the fragment's fields and shows a
 * free-attempts banner to non-subscribers. It binds a chapter adapter to new empty containers that
 * are also kept on the fragment. It lists the filtered courses, whose taps go to
 * PracticeCourseCallback.
 */
package com.valmerix.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StyleRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.adapter.PracticeChaptersAdapter;
import com.valmerix.adapter.CourseListAdapter3;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Test;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PracticeReviseClickListener implements View.OnClickListener {
    /**
     * Public so PracticeCourseCallback can reach the fragment's prefs, lastClickTime and
     * startActivity through this listener.
     */
    public final AttemptedTestFragment fragment;


    public PracticeReviseClickListener(AttemptedTestFragment attemptedTestFragment) {
        this.fragment = attemptedTestFragment;
    }

    @Override
    public final void onClick(View view) {
        FirebaseAnalytics.getInstance(fragment.context).logEvent("Myprofile_test_oth_P_R_click", null);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireActivity(), StyleRes.AppBottomSheetDialogTheme2);
        final View inflate = LayoutInflater.from(fragment.getActivity()).inflate(LayoutRes.bsd_attempt_a_practice_test, null);
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
        fragment.courseList = (RecyclerView) inflate.findViewById(IdRes.rvEnrolledCourses2);
        fragment.chapterList = (RecyclerView) inflate.findViewById(IdRes.rvChapterList);
        fragment.titleView = (TextView) inflate.findViewById(IdRes.tv1);
        fragment.titleView.setText("Practice & Revise");
        ConstraintLayout topBar = (ConstraintLayout) inflate.findViewById(IdRes.clTopbar);
        TextView tvfreetests = (TextView) inflate.findViewById(IdRes.tvfreetests);
        // The banner counts down from five: a practiceOpenCount of 1 reads You've got 4 Free
        // attempts!. From 5 up, the bar turns INVISIBLE, which keeps its space, and the title's
        // margins are zeroed.
        int leftAttempt = fragment.prefs.getInt("practiceOpenCount", 0);
        if (!fragment.userCache.isSubscribed() && leftAttempt <= 4) {
            topBar.setVisibility(View.VISIBLE);
            tvfreetests.setText("You've got " + (5 - leftAttempt) + " Free attempts!");
        } else {
            topBar.setVisibility(View.INVISIBLE);
            ((ConstraintLayout.LayoutParams) fragment.titleView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // Each opening replaces the fragment's map and chapter list with empty ones, so the
        // chapter adapter starts with no chapters and data from an earlier sheet is dropped.
        fragment.testsByChapter = new HashMap<>();
        fragment.chapters = new ArrayList<>();
        FragmentActivity activity = fragment.getActivity();
        HashMap<String, ArrayList<Test>> hashMap = fragment.testsByChapter;
        PracticeChaptersAdapter chaptersAdapter = new PracticeChaptersAdapter(activity, hashMap, fragment.chapters, new ArrayList(), "", "", false);
        fragment.chapterList.setAdapter(chaptersAdapter);
        fragment.chapterList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        fragment.courseList.setVisibility(View.VISIBLE);
        // The same filtered list goes to both the adapter and the callback, so a tapped position
        // indexes the course shown.
        List<Course> filteredCourses = fragment.filterCourses(fragment.courses);
        CourseListAdapter3 coursesAdapter = new CourseListAdapter3(fragment.getActivity(), filteredCourses, "", new PracticeCourseCallback(this, filteredCourses));
        bottomSheetDialog.setOnKeyListener(new PracticeReviseKeyListener(this, bottomSheetDialog));
        fragment.courseList.setAdapter(coursesAdapter);
        fragment.courseList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        bottomSheetDialog.show();
    }

}
