/*
 * Turns a tap on a course row's leave control into a remove-enrolled-course request. It reads the
 * course at the tapped position from the owning activity's list and sends its id with the user
 * token. It then hands that position to RemoveCourseResolver so the row can be dropped on success.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class CourseRemoveHandler implements ItemClickCallback {

    public final LeaveCourseActivity activity;

    public CourseRemoveHandler(LeaveCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Positions outside the list, such as -1, are ignored, and no request is sent for them.
        if (position > -1 && position < activity.courses.size()) {
            Course course = activity.courses.get(position);
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.put(activity.cacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
            builder.add(course.getCourseIdString(), "CourseId");
            CommonParams params = new CommonParams(builder);
            RestClient.getApiService().removeEnrolledCourse(params.getMap()).enqueue(
                    new RemoveCourseResolver(this, activity, params.toString(), position));
        }
    }
}
