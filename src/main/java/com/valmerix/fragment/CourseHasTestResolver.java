/*
 * Handles the response of a courses request for CoursesForTestFragment by switching its binding
 * from the loading view to content. A non-empty list replaces the fragment's courses and refreshes
 * coursesAdapter; an empty list hides the course header, list and footer and shows the empty
 * layout with a join-courses message and action. On error the placeholder shows either the
 * no-internet state or the error text with a retry label, but only while the fragment is added.
 */
package com.valmerix.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.R;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class CourseHasTestResolver extends ResponseResolver<ArrayList<Course>> {
    public final CoursesForTestFragment fragment;

    public CourseHasTestResolver(CoursesForTestFragment coursesForTestFragment, FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity, "Testing_CourseHasTest", str);
        this.fragment = coursesForTestFragment;
    }

    @Override
    public final void onError(APIError error) {
        this.fragment.binding.loadingView.setVisibility(View.GONE);
        this.fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        // Placeholder text is set only while the fragment is attached, since getString needs the
        // fragment's context.
        if (this.fragment.isAdded()) {
            this.fragment.binding.placeholder.placeholderLayout.setVisibility(View.VISIBLE);
            // For no internet only the message view is made visible, with its text left as it was;
            // the retry action is shown only for other errors.
            if (error.isNoInternet()) {
                ((TextView) this.fragment.binding.placeholder.tvMessage).setVisibility(View.VISIBLE);
            } else {
                ((TextView) this.fragment.binding.placeholder.tvMessage).setText(error.getMessage());
                ((TextView) this.fragment.binding.placeholder.tvAction).setText(this.fragment.getString(R.string.retry));
                ((TextView) this.fragment.binding.placeholder.tvAction).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(ArrayList<Course> arrayList) {
        this.fragment.binding.loadingView.setVisibility(View.GONE);
        this.fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        // Non-empty results replace the fragment's list in place and stop here, so the empty-state
        // views below are left alone.
        if (arrayList.size() != 0) {
            new Gson();
            this.fragment.courses.clear();
            this.fragment.courses.addAll(arrayList);
            this.fragment.coursesAdapter.notifyDataSetChanged();
            System.currentTimeMillis();
            return;
        }
        // Empty list: hide the course sections and turn the placeholder into an invitation to join
        // new courses.
        this.fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
        this.fragment.binding.courseHeader.setVisibility(View.GONE);
        this.fragment.binding.courseList.setVisibility(View.GONE);
        this.fragment.binding.courseFooter.setVisibility(View.GONE);
        this.fragment.binding.placeholder.placeholderLayout.setVisibility(View.VISIBLE);
        ((TextView) this.fragment.binding.placeholder.tvAction).setText(R.string.join_new_courses);
        ((TextView) this.fragment.binding.placeholder.tvMessage).setText(R.string.join_new_course_message);
    }

}
