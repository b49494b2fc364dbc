/*
 * Handles a course tap in the practice-and-revise sheet. It saves the course's id, title and image
 * to the fragment's preferences and opens PracticeReviseActivity with the id and name, dropping
 * taps that come within a second of the last one.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.valmerix.activity.PracticeReviseActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;

import java.util.List;

public final class PracticeCourseCallback implements ItemClickCallback {
    /**
     * Raw list whose entries are cast to Course. It is the same list the sheet's adapter shows, so
     * adapter positions index it directly.
     */
    private final List courses;
    private final PracticeReviseClickListener listener;

    public PracticeCourseCallback(PracticeReviseClickListener practiceReviseClickListener, List list) {
        this.listener = practiceReviseClickListener;
        this.courses = list;
    }

    @Override
    public final void onItemClick(int i, View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AttemptedTestFragment attemptedTestFragment = listener.fragment;
        // ignore taps that come within a second of the previous one
        if (elapsedRealtime - attemptedTestFragment.lastClickTime > 1000) {
            attemptedTestFragment.prefs.edit().putString("practiceReviseCourseId", ((Course) courses.get(i)).getCourseIdString()).apply();
            listener.fragment.prefs.edit().putString("practiceReviseCourseName", ((Course) courses.get(i)).getTitle()).apply();
            listener.fragment.prefs.edit().putString("practiceReviseCourseImage", ((Course) courses.get(i)).getImage()).apply();

            Intent intent = new Intent(listener.fragment.requireActivity(), PracticeReviseActivity.class);
            intent.putExtra("courseId", ((Course) courses.get(i)).getCourseIdString());
            intent.putExtra("courseName", ((Course) courses.get(i)).getTitle());
            listener.fragment.startActivity(intent);
        }
        // The time is stored on every tap, even a dropped one, so a run of taps 800 ms apart opens
        // the screen only for the first, since each later tap is compared with the one just before
        // it.
        listener.fragment.lastClickTime = elapsedRealtime;
    }
}
