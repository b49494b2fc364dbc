/*
 * LiveData observer that passes each non-null course-details value to
 * LearnFragment.showUpNextCourse, together with the views of the first up-next row: list, course
 * name, chapter name and container.
 */
package com.valmerix.fragment;

import androidx.lifecycle.Observer;

import com.valmerix.datamodels.CourseDetailsObject;

/**
 * Shows the up-next row 1 of LearnFragment for the course details it observes.
 */
public final class FirstCourseObserver implements Observer<CourseDetailsObject> {
    public final LearnFragment fragment;

    public FirstCourseObserver(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CourseDetailsObject details) {
        // Null data, or a fragment whose binding is gone because its view was not yet created or
        // was destroyed, skips the update.
        if (details == null || fragment.binding == null) {
            return;
        }
        LearnFragment.showUpNextCourse(fragment, details, fragment.binding.llUpNext.rvUpNext1,
                fragment.binding.llUpNext.tvCourseName1, fragment.binding.llUpNext.tvChapterName1, fragment.binding.llUpNext.ll1);
    }
}
