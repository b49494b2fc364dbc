/*
 * Fills LearnFragment's third up-next row from each new course details value, handing
 * showUpNextCourse that row's list, course name, chapter name and container views.
 */
package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import com.valmerix.datamodels.CourseDetailsObject;

/**
 * Shows the up-next row 3 of LearnFragment for the course details it observes.
 */
public final class ThirdCourseObserver implements Observer<CourseDetailsObject> {
    public final LearnFragment fragment;

    public ThirdCourseObserver(LearnFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CourseDetailsObject details) {
        // A null value, or a binding no longer set once the view is destroyed, is skipped, because
        // each view handed on is read from binding.
        if (details == null || fragment.binding == null) {
            return;
        }
        LearnFragment.showUpNextCourse(fragment, details, fragment.binding.llUpNext.rvUpNext3,
                fragment.binding.llUpNext.tvCourseName3, fragment.binding.llUpNext.tvChapterName3, fragment.binding.llUpNext.ll3);
    }
}
