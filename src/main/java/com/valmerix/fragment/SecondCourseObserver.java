/*
 * Fills LearnFragment's second up-next row from each new course details value, handing
 * showUpNextCourse that row's list, course name, chapter name and container views.
 */
package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import com.valmerix.datamodels.CourseDetailsObject;

/**
 * Shows the up-next row 2 of LearnFragment for the course details it observes.
 */
public final class SecondCourseObserver implements Observer<CourseDetailsObject> {
    public final LearnFragment fragment;

    public SecondCourseObserver(LearnFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CourseDetailsObject details) {
        // A null value, or a binding no longer set once the view has gone, is skipped, since every
        // view passed on is read from binding.
        if (details == null || fragment.binding == null) {
            return;
        }
        LearnFragment.showUpNextCourse(fragment, details, fragment.binding.llUpNext.rvUpNext2,
                fragment.binding.llUpNext.tvCourseName2, fragment.binding.llUpNext.tvChapterName2, fragment.binding.llUpNext.ll2);
    }
}
