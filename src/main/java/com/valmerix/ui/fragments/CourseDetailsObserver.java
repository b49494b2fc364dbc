/*
 * Reacts to each new course-details value by asking the API for fresh details of courseId, with
 * empty lastUpdateDateTime and sourceUrl and userTriggered set to false. The endpoint depends on
 * whether the user has a stored token. The reply goes to CourseDetailsCallback together with
 * course and isSubItem, which decide where the results land in ChapterWiseTestsFragment. The
 * request is sent on every change, including a null value.
 */
package com.valmerix.ui.fragments;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

import java.util.Objects;

public final class CourseDetailsObserver implements Observer {
    public final ChapterWiseTestsFragment fragment;
    public final String courseId;
    public final Course course;
    public final boolean isSubItem;

    public CourseDetailsObserver(ChapterWiseTestsFragment fragment, String courseId, Course course, boolean isSubItem) {
        this.fragment = fragment;
        this.courseId = courseId;
        this.course = course;
        this.isSubItem = isSubItem;
    }

    @Override
    public void onChanged(Object response) {
        CourseDetailsObject data = (CourseDetailsObject) response;
        Objects.toString(data);
        // Each put passes the value first and the parameter name second.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.put("YOUR_API_KEY", "apiKey");
        builder.put(fragment.userCacheManager.getToken(), "token");
        builder.put(courseId, "courseId");
        builder.put("", "lastUpdateDateTime");
        builder.put(Boolean.FALSE, "userTriggered");
        builder.put("", "sourceUrl");
        CommonParams params = new CommonParams(builder);
        // Logged-in users get the full course details, others the logged-out variant
        (!TextUtils.isEmpty(fragment.userCacheManager.getToken()) ? RestClient.getApiService().getAllCourseDetails(params.toMap())
                : RestClient.getApiService().getCourseDetailsLogout(params.toMap()))
                .enqueue(new CourseDetailsCallback(fragment, fragment.requireActivity(), params.toString(), course, isSubItem));
        // The request above is already sent by the time a null value is checked here.
        if (data == null) {
            return;
        }
        data.getCourses().size();
    }
}
