/*
 * Handles a tap on a chapter card built by ChapterAdapter. For a course with sub-courses, it first
 * asks the fragment's view model to fetch them if none are loaded yet, then flips the nested list
 * between shown and hidden. For a course without sub-courses, it logs an analytics event and
 * navigates to the test discussion screen with the chapter id, course id and title. It then
 * renames the header of the hosting DiscusQuestionsActivity.
 */
package com.valmerix.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Course;
import com.valmerix.ui.activities.DiscusQuestionsActivity;
import com.valmerix.ui.fragments.ChapterWiseTestsFragment;
import com.valmerix.ui.fragments.CourseDetailsObserver;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class CourseClickListener implements View.OnClickListener {
    public final ChapterAdapter adapter;
    public final Course course;
    public final int position;
    public final ChapterAdapter.CourseViewHolder holder;

    public CourseClickListener(ChapterAdapter chapterAdapter, Course course, int position, ChapterAdapter.CourseViewHolder courseViewHolder) {
        this.adapter = chapterAdapter;
        this.course = course;
        this.position = position;
        this.holder = courseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Course course = this.course;
        int numberOfSubcourses = course.getNumberOfSubcourses();
        ChapterAdapter adapter = this.adapter;
        int position = this.position;
        if (numberOfSubcourses > 0) {
            // Sub-courses not loaded yet: ask the fragment to fetch them
            if (course.getSubCourses() == null) {
                ChapterWiseTestsFragment.ChapterTestListener chapterTestListener = adapter.chapterListener;
                String courseIdString = course.getCourseIdString();
                int clickedPosition = adapter.position;
                ChapterWiseTestsFragment fragment = chapterTestListener.fragment;
                fragment.clickedGroup = clickedPosition;
                fragment.lastGroup = position;
                fragment.analytics.logEvent("Discuss_hdrQues_Course_subCourse_click", null);
                // Removing earlier observers first leaves one CourseDetailsObserver per tap;
                // otherwise observers from earlier taps would also react to new details. A newly
                // added LiveData observer also receives the current value at once if the owner is
                // active.
                fragment.viewModel.detailsLiveData.removeObservers(fragment.getViewLifecycleOwner());
                fragment.viewModel.detailsLiveData.observe(fragment.getViewLifecycleOwner(), new CourseDetailsObserver(fragment, courseIdString, null, true));
            }
            ChapterAdapter.CourseViewHolder courseViewHolder = this.holder;
            // Visibility 0 is View.VISIBLE. The toggle runs even right after a fetch has started,
            // so a hidden list is shown before its data arrives.
            if (((RecyclerView) courseViewHolder.binding.rvSubcourse).getVisibility() == 0) {
                courseViewHolder.binding.ivNext.setImageDrawable(ContextCompat.getDrawable(adapter.context, com.valmerix.R.drawable.up_arrow_show));
                ((RecyclerView) courseViewHolder.binding.rvSubcourse).setVisibility(View.GONE);
                return;
            }
            courseViewHolder.binding.ivNext.setImageDrawable(ContextCompat.getDrawable(adapter.context, com.valmerix.R.drawable.down_arrow_hide));
            ((RecyclerView) courseViewHolder.binding.rvSubcourse).setVisibility(View.VISIBLE);
            return;
        }
        FirebaseAnalytics.getInstance(adapter.context).logEvent("Discuss_hdrQues_Course_test_click", null);
        NavController navController = androidx.navigation.Navigation.findNavController(view);
        Bundle bundle = new Bundle();
        bundle.putString("chapterid", adapter.courses.get(position).getCourseIdString());
        bundle.putString("courseId", adapter.courseId);
        bundle.putString("courseName", adapter.courses.get(position).getTitle());
        // After navigating, the header update requires the adapter's context to be a
        // DiscusQuestionsActivity; any other context makes the cast throw ClassCastException.
        navController.navigate(R.id.action_chapterWiseTestsFragment_to_testDiscussionFragment, bundle);
        ((DiscusQuestionsActivity) adapter.context).setCourseHeader(null, "Course wise questions");
    }
}
