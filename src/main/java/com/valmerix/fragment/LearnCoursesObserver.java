/*
 * Fills LearnFragment's plan-courses section from one CourseListResponse emission. onNext stores
 * the courses and their count on the fragment, sets the unlock title, then picks a layout by
 * count: more than five courses use a three-column grid with LearnFragment.CourseAdapter capped at
 * nine rows plus a "View N more" link, while one to five use a two-row horizontal grid with
 * TopClassesAdapter. An empty list hides the whole section.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.TopClassesAdapter;
import com.valmerix.datamodels.CourseListResponse;

import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class LearnCoursesObserver implements Observer {
    public final LearnFragment fragment;

    public LearnCoursesObserver(LearnFragment learnFragment) {
        this.fragment = learnFragment;
    }

    @Override
    public final void onComplete() {
    }

    /**
     * Does nothing, so a failed request leaves the plan section as it was.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        CourseListResponse response = (CourseListResponse) obj;
        if (response.getCourses().size() != 0) {
            // selectedIndex receives the course count, not a position; the title below is built
            // from it.
            this.fragment.selectedIndex = response.getCourses().size();
            this.fragment.courseList = response.getCourses();
            int count = this.fragment.selectedIndex;
            // One course gets the singular title; any larger count reads, for example, "Unlock 4+
            // courses for …".
            if (count == 1) {
                TextView tvPlanTitle = this.fragment.binding.layoutPlanCourses.tvPlanTitle;
                androidx.compose.animation.c.p("Unlock 1 course for ", this.fragment.catName, " with one plan", tvPlanTitle);
            } else {
                this.fragment.binding.layoutPlanCourses.tvPlanTitle.setText("Unlock " + count + "+ courses for " + this.fragment.catName + " with one plan");
            }
            List courses = response.getCourses();
            // More than five courses switch to the vertical three-column grid with a capped count.
            if (courses.size() > 5) {
                int visibleCount = 9;
                // 6 to 9 courses are all shown and the view-more row is hidden; for 12 courses, 9
                // show and the link reads "View 3 more".
                if (courses.size() <= 9) {
                    visibleCount = courses.size();
                    this.fragment.binding.layoutPlanCourses.llViewMore.setVisibility(View.GONE);
                } else {
                    this.fragment.binding.layoutPlanCourses.tvViewMore.setText("View " + (courses.size() - 9) + " more");
                    this.fragment.binding.layoutPlanCourses.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_10dp, 0);
                    this.fragment.binding.layoutPlanCourses.llViewMore.setVisibility(View.VISIBLE);
                }
                PlanCourseClickListener clickListener = new PlanCourseClickListener();
                clickListener.fragment = this.fragment;
                clickListener.courses = courses;
                LearnFragment learnFragment = this.fragment;
                LearnFragment.CourseAdapter coursesAdapter = learnFragment.new CourseAdapter(courses, clickListener);
                learnFragment.courseAdapter = coursesAdapter;
                coursesAdapter.setCount(visibleCount);
                this.fragment.binding.layoutPlanCourses.rvPlanCourses.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
                this.fragment.binding.layoutPlanCourses.rvPlanCourses.setAdapter(this.fragment.courseAdapter);
                return;
            }
            // One to five courses go to a horizontal grid two rows high, and the click listener
            // gets its own copy of the list.
            this.fragment.binding.layoutPlanCourses.rvPlanCourses.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 2, GridLayoutManager.HORIZONTAL, false));
            RecyclerView recyclerView = this.fragment.binding.layoutPlanCourses.rvPlanCourses;
            FragmentActivity activity = this.fragment.getActivity();
            com.valmerix.util.CourseClickListener courseClickListener = new com.valmerix.util.CourseClickListener(new java.util.ArrayList<>(courses), true, activity);
            recyclerView.setAdapter(new TopClassesAdapter(activity, courses, courseClickListener));
            return;
        }
        // Reached only when the response has no courses.
        this.fragment.binding.layoutPlanCourses.llPlanCourses.setVisibility(View.GONE);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

}
