/*
 * Response handler for the Course_Enrolled call made from UnAttemptedTestFragment; either outcome
 * first hides the progress bar and shows the content view. On success with a non-null dictionary
 * it filters the courses through the fragment, stores them back on it and binds them to a vertical
 * list through a CourseListAdapter3. On error it opens ErrorActivity with the error and request
 * details, then finishes the current activity.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StringRes;
import com.valmerix.activity.ErrorActivity;
import com.valmerix.activity.RecommendedDocActivity;
import com.valmerix.adapter.CourseListAdapter3;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;

import org.json.JSONObject;


public final class CourseEnrolledResolver extends ResponseResolver<CourseDictionary> {
    public final UnAttemptedTestFragment fragment;
    /**
     * Request parameters, kept so that the error screen can receive them as JSON.
     */
    public final CommonParams params;

    public CourseEnrolledResolver(UnAttemptedTestFragment unAttemptedTestFragment, FragmentActivity activity, String str, CommonParams commonParams) {
        super(activity, "Course_Enrolled", str);
        this.fragment = unAttemptedTestFragment;
        this.params = commonParams;
    }

    @Override
    public final void onError(APIError error) {
        UnAttemptedTestFragment unAttemptedTestFragment = this.fragment;
        unAttemptedTestFragment.binding.progressBar.setVisibility(View.GONE);
        unAttemptedTestFragment.binding.contentView.setVisibility(View.VISIBLE);
        // The error screen starts only while the fragment is attached and has an activity;
        // otherwise an error just changes visibility.
        if (unAttemptedTestFragment.isAdded() && unAttemptedTestFragment.getActivity() != null) {
            Intent putExtra = new Intent(unAttemptedTestFragment.getActivity(), ErrorActivity.class).putExtra("error_code", error.getErrorCode()).putExtra("error_message", error.getErrorMessage());
            // The extras carry the screen and API names, the request parameters serialized as a
            // JSON object string, and RecommendedDocActivity's class name as destination_class.
            unAttemptedTestFragment.getActivity().startActivity(putExtra.putExtra("screen_name", "AllDocsOfCourses").putExtra("api_name", "Course_Enrolled").putExtra("PARAMS", new JSONObject(this.params.getParams()).toString()).putExtra("destination_class", RecommendedDocActivity.class.getName()));
            // The current activity is finished once ErrorActivity is started, so going back does
            // not return to it.
            unAttemptedTestFragment.getActivity().finish();
        }
    }

    @Override
    public void success(CourseDictionary courseDictionary) {
        android.app.Activity activity;
        UnAttemptedTestFragment unAttemptedTestFragment = this.fragment;
        unAttemptedTestFragment.binding.progressBar.setVisibility(View.GONE);
        unAttemptedTestFragment.binding.contentView.setVisibility(View.VISIBLE);
        // A null dictionary or a detached fragment leaves the list untouched, with the content
        // view still shown.
        if (unAttemptedTestFragment.isAdded() && courseDictionary != null) {
            ((RecyclerView) unAttemptedTestFragment.binding.recyclerView).setLayoutManager(new LinearLayoutManager(unAttemptedTestFragment.getActivity(), 1, false));
            unAttemptedTestFragment.courses = unAttemptedTestFragment.filterCourses(courseDictionary.getCourses());
            unAttemptedTestFragment.courses.size();
            activity = unAttemptedTestFragment.activity;
            CourseListAdapter3 courseListAdapter3 = new CourseListAdapter3(activity, unAttemptedTestFragment.courses, unAttemptedTestFragment.getString(StringRes.select_course_view_tests_yellow), new androidx.compose.ui.graphics.colorspace.EnrolledCourseTestsClickCallback(this, 7));
            unAttemptedTestFragment.courseAdapter = courseListAdapter3;
            // The item count is set after construction from the filtered list; for example, 5
            // courses left after filtering set it to 5.
            courseListAdapter3.itemCount = unAttemptedTestFragment.courses.size();
            ((RecyclerView) unAttemptedTestFragment.binding.recyclerView).setAdapter(unAttemptedTestFragment.courseAdapter);
            unAttemptedTestFragment.binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
