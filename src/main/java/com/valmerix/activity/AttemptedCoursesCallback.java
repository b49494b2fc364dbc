/*
 * Receives, as an RxJava observer, the courses the user has attempted tests in, and for kind 1
 * fills an AnalysisFragment's course filter from them. onNext builds two parallel lists, Course
 * objects and their titles, with an "All Courses" entry at index 0. It stores both on the fragment
 * and opens the filter sheet if the fragment is still added. onError prints the stack trace for
 * every kind, and for kind 1 it also shows a short toast.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.Course;
import com.valmerix.fragment.AnalysisFragment;
import com.valmerix.model.CoursesListForStatsFilterData;
import com.valmerix.model.ResponseCoursesListForStatsFilter;

import android.widget.Toast;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The courses the user attempted tests in (coursesListForStatsFilter), kind picked by {@code kind}:
 * 1: the profile analysis's course filter: "All Courses" first, then each course; the filter sheet opens.
 */
public final class AttemptedCoursesCallback implements Observer<ResponseCoursesListForStatsFilter> {
    public final Object target;
    public final int kind;

    public AttemptedCoursesCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseCoursesListForStatsFilter response) {
        if (kind != 1) return;
        AnalysisFragment fragment = (AnalysisFragment) target;
        ArrayList<Course> courses = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // The leading entry goes into both lists, so they stay aligned. For example, two courses
        // from the server give three entries, with the server's first course at index 1 in each
        // list.
        courses.add(new Course("All Courses", "", "", "All Courses", 0, 0, 0, 0));
        names.add("All Courses");
        // A null list leaves only the "All Courses" entry, and the sheet still opens with it.
        if (response.getDataList() != null) {
            for (CoursesListForStatsFilterData data : response.getDataList()) {
                // The course id is stored as its String form and the icon comes from couIcon; the
                // four trailing counts are 0.
                courses.add(new Course(data.getTitle(), data.getCouIcon(), String.valueOf(data.getCouId()), data.getTitle(), 0, 0, 0, 0));
                names.add(data.getTitle());
            }
        }
        fragment.courses = courses;
        fragment.courseNames = names;
        // The lists are stored either way, but the sheet opens only while the fragment is attached
        // to its activity.
        if (fragment.isAdded()) fragment.showFilterSheet();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (kind != 1) return;
        AnalysisFragment fragment = (AnalysisFragment) target;
        if (fragment.isAdded()) Toast.makeText(fragment.getContext(), "Could not load courses", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
