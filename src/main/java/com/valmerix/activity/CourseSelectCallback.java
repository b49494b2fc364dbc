/*
 * Opens the practice screen for a course tapped in the bottom sheet's course list. The tapped
 * position indexes the activity's filteredCourses, the same list handed to the list adapter. The
 * course's id, title and image are saved to preferences, then PracticeReviseActivity starts with
 * the id and name as extras.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.valmerix.callback.ItemClickCallback;

public final class CourseSelectCallback implements ItemClickCallback {
    public final PracticeScheduleClickListener listener;

    public CourseSelectCallback(PracticeScheduleClickListener practiceScheduleClickListener) {
        listener = practiceScheduleClickListener;
    }

    @Override
    public final void onItemClick(int position, View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TestInstructionsActivity instructionsActivity = listener.activity;
        // Ignore clicks arriving within a second of the previous one
        if (elapsedRealtime - instructionsActivity.lastClickTime > 1000L) {
            // Each preference is written in its own edit and applied in the background. The course
            // is looked up by position in filteredCourses, so the adapter's rows must stay in the
            // same order as that list.
            instructionsActivity.prefs.edit().putString("practiceReviseCourseId", instructionsActivity.filteredCourses.get(position).getCourseIdString()).apply();
            instructionsActivity.prefs.edit().putString("practiceReviseCourseName", instructionsActivity.filteredCourses.get(position).getTitle()).apply();
            instructionsActivity.prefs.edit().putString("practiceReviseCourseImage", instructionsActivity.filteredCourses.get(position).getImage()).apply();
            Intent intent = new Intent(instructionsActivity, PracticeReviseActivity.class);
            intent.putExtra("courseId", instructionsActivity.filteredCourses.get(position).getCourseIdString());
            intent.putExtra("courseName", instructionsActivity.filteredCourses.get(position).getTitle());
            instructionsActivity.startActivity(intent);
        }
        // Updated even for ignored taps, so quick taps keep pushing the window forward: taps at t,
        // t+800 and t+1600 ms open the screen only once, for the first tap.
        instructionsActivity.lastClickTime = elapsedRealtime;
    }
}
