/*
 * Removes one chosen course from the search screen when its remove control is tapped. It drops the
 * course's id and entry from the selection, updates the join button text, and clears the selected
 * flag on every listed course with a matching title. All state lives on the holder's
 * SearchActivity; this listener only changes those lists and refreshes their adapters.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.R;
import com.valmerix.adapter.PracticeNameCache;
import com.valmerix.datamodels.Course;

public final class RemoveCourseClickListener implements View.OnClickListener {
    public final SearchActivity.SearchCourseHolder holder;
    public final Course course;

    public RemoveCourseClickListener(SearchActivity.SearchCourseHolder searchCourseHolder, Course course) {
        this.holder = searchCourseHolder;
        this.course = course;
    }

    @Override
    public final void onClick(View view) {
        // The id set is keyed by id string, while the courses list removes by object equality.
        holder.searchActivity.selectedCourseIds.remove(course.getCourseIdString());
        holder.searchActivity.courses.remove(course);
        // Receives the list size after the removal.
        PracticeNameCache.clearOnReset(holder.searchActivity.courses.size());
        holder.searchActivity.courseAdapter.notifyDataSetChanged();
        holder.searchActivity.listAdapter.scrollToPosition(holder.searchActivity.courses.size() - 1);
        // For example, one id left gives join1, and three ids give join, then "3", then course2;
        // zero ids also take the else branch, but the text is then hidden below.
        if (holder.searchActivity.selectedCourseIds.size() == 1) {
            holder.searchActivity.joinText.setText(R.string.join1);
        } else {
            holder.searchActivity.joinText.setText(holder.searchActivity.getString(R.string.join) + " " + holder.searchActivity.selectedCourseIds.size() + " " + holder.searchActivity.getString(R.string.course2));
        }
        // Titles are compared ignoring case, so every listed course with a matching title has its
        // flag cleared and its cached name removed.
        for (Course listedCourse : holder.searchActivity.allCourses) {
            if (listedCourse.getTitle().equalsIgnoreCase(course.getTitle())) {
                course.setFlag(false);
                listedCourse.setFlag(false);
                // The cache lookup is skipped only when the name cache is empty.
                if (PracticeNameCache.names.size() != 0) {
                    PracticeNameCache.names.remove(listedCourse.getCourseIdString());
                }
                holder.searchActivity.allCoursesAdapter.notifyDataSetChanged();
            }
        }
        holder.searchActivity.resultAdapter.notifyDataSetChanged();
        // With nothing selected, the clear and join controls are hidden.
        if (holder.searchActivity.courses.size() == 0) {
            holder.searchActivity.clearLayout.setVisibility(View.GONE);
            holder.searchActivity.joinText.setVisibility(View.GONE);
        } else {
            holder.searchActivity.clearLayout.setVisibility(View.VISIBLE);
            holder.searchActivity.joinText.setVisibility(View.VISIBLE);
        }
    }
}
