/*
 * Receives the enrolled-course response for an AllDocsOfCourses fragment and updates that fragment
 * directly. Both outcomes first stop and hide the shimmer placeholder. An error hands off to
 * ErrorActivity with the error code, message, screen and API names, the request parameters as JSON
 * and a destination class, then finishes the host activity. A success filters the courses by the
 * fragment's category and installs a new CourseListAdapter3 on the list.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.StringRes;
import com.valmerix.adapter.CourseListAdapter3;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.json.JSONObject;

/**
 * Observes the Course_Enrolled response.
 * On success: populates the course list and creates CourseListAdapter3 on the fragment.
 * On error: shows the error activity.
 */
public final class EnrolledCoursesResolver extends ResponseResolver<CourseDictionary> {
    public final AllDocsOfCourses fragment;
    private final CommonParams commonParams;

    /**
     * The activity and str go to ResponseResolver with the API name Course_Enrolled; the params
     * are kept only to report them on error.
     */
    public EnrolledCoursesResolver(AllDocsOfCourses fragment, FragmentActivity activity, String str, CommonParams commonParams) {
        super(activity, "Course_Enrolled", str);
        this.fragment = fragment;
        this.commonParams = commonParams;
    }

    @Override
    public void onError(APIError aPIError) {
        AllDocsOfCourses fragment = this.fragment;
        ((ShimmerFrameLayout) fragment.binding.shimmerLayout).stopShimmer();
        ((ShimmerFrameLayout) fragment.binding.shimmerLayout).setVisibility(View.GONE);
        // Nothing is launched once the fragment is detached or has no activity.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), ErrorActivity.class).putExtra("error_code", aPIError.getErrorCode()).putExtra("error_message", aPIError.getErrorMessage()).putExtra("screen_name", "AllDocsOfCourses").putExtra("api_name", "Course_Enrolled").putExtra("PARAMS", new JSONObject(this.commonParams.toMap()).toString()).putExtra("destination_class", RecommendedDocActivity.class.getName()));
            fragment.getActivity().finish();
        }
    }

    @Override
    public void success(CourseDictionary courseDictionary) {
        AllDocsOfCourses fragment = this.fragment;
        ((ShimmerFrameLayout) fragment.binding.shimmerLayout).stopShimmer();
        ((ShimmerFrameLayout) fragment.binding.shimmerLayout).setVisibility(View.GONE);
        if (fragment.isAdded() && courseDictionary != null) {
            fragment.courses.clear();
            // The filtered list replaces the fragment's list, so the count and the adapter built
            // below reflect only courses in catId.
            fragment.courses = fragment.filterCoursesByCategory(fragment.catId, courseDictionary.getCourses());
            fragment.docsAdapter.setCourseCount(fragment.courses.size());
            // Only the eighth course, at index 7, gets setRowEnabled(true), and only when there
            // are at least eight; with ten courses, courses.get(7) is the one flagged.
            if (fragment.courses.size() > 7) {
                ((Course) fragment.courses.get(7)).setRowEnabled(true);
            }
            fragment.docsAdapter.notifyDataSetChanged();
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            CourseListAdapter3 courseListAdapter3 = new CourseListAdapter3(fragment.hostActivity, fragment.courses, fragment.appContext.getResources().getString(StringRes.select_a_course_to_view_Docs_red), new androidx.compose.ui.graphics.colorspace.v(this, 7));
            // The new adapter replaces docsAdapter, so the earlier count and notify calls went to
            // the adapter that was current before this response.
            fragment.docsAdapter = courseListAdapter3;
            fragment.binding.recyclerView.setAdapter(courseListAdapter3);
        }
    }
}
