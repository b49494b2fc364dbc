/*
 * Removes one course from JoinNewCourseActivity's selection when its remove control is tapped. The
 * course's id and object are dropped from the two selection collections, the selected list is
 * refreshed, and the join button is relabelled by count. Courses in the main list with the same
 * title get their flag cleared. Once nothing remains selected, the selection area and the join
 * button are hidden.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.StringRes;
import com.valmerix.adapter.PracticeNameCache;
import com.valmerix.datamodels.Course;

import java.util.ArrayList;

public final class RemoveCourseClickListener2 implements View.OnClickListener {
    public final JoinNewCourseActivity.SelectedCourseAdapter holder;
    public final Course course;

    public RemoveCourseClickListener2(JoinNewCourseActivity.SelectedCourseAdapter holder, Course course) {
        this.holder = holder;
        this.course = course;
    }

    @Override
    public final void onClick(View view) {
        // The id collection and the course list are updated separately, and both must stay in
        // step.
        this.holder.activity.selectedCourseIds.remove(this.course.getCourseIdString());
        this.holder.activity.selectedCourses.remove(this.course);
        PracticeNameCache.clearOnReset(this.holder.activity.selectedCourses.size());
        this.holder.activity.selectedCoursesAdapter.notifyDataSetChanged();
        // Scrolls to the last remaining item; with zero courses left the argument is -1.
        this.holder.activity.binding.selectedCoursesRecyclerView.scrollToPosition(this.holder.activity.selectedCourses.size() - 1);
        // The singular label is used only when exactly one id remains. With 3 ids the text is join
        // + " 3 " + courses, and zero ids also takes that plural branch.
        if (this.holder.activity.selectedCourseIds.size() == 1) {
            this.holder.activity.binding.joinButton.setText(StringRes.join1);
        } else {
            this.holder.activity.binding.joinButton.setText(this.holder.activity.getString(StringRes.join) + " "
                    + this.holder.activity.selectedCourseIds.size() + " "
                    + this.holder.activity.getString(StringRes.courses));
        }
        // Titles are compared ignoring case. Each match clears the removed and matching courses' flags, drops
        // the matching course's id from PracticeNameCache.names when that list is non-empty, and
        // refreshes coursesAdapter.
        for (Course course : this.holder.activity.courses) {
            if (course.getTitle().equalsIgnoreCase(this.course.getTitle())) {
                this.course.setFlag(false);
                course.setFlag(false);
                ArrayList<String> arrayList = PracticeNameCache.names;
                if (arrayList.size() != 0) {
                    arrayList.remove(course.getCourseIdString());
                }
                this.holder.activity.coursesAdapter.notifyDataSetChanged();
            }
        }
        // Visibility follows selectedCourses, not selectedCourseIds.
        if (this.holder.activity.selectedCourses.size() == 0) {
            this.holder.activity.binding.selectedCoursesLayout.setVisibility(View.GONE);
            this.holder.activity.binding.joinButton.setVisibility(View.GONE);
            return;
        }
        this.holder.activity.binding.selectedCoursesLayout.setVisibility(View.VISIBLE);
        this.holder.activity.binding.joinButton.setVisibility(View.VISIBLE);
    }
}
