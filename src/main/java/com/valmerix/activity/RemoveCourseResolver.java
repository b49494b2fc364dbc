/*
 * Handles the reply to a course-removal request. On success it drops the course at the remembered
 * position from the activity's shared list, refreshes the adapter and resizes the list view to fit
 * its rows. On an error this override leaves the list unchanged.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;

public final class RemoveCourseResolver extends ResponseResolver<FeedbackResponse> {

    public final int position;
    public final CourseRemoveHandler handler;

    public RemoveCourseResolver(CourseRemoveHandler handler, Activity mContext, String requestBody, int position) {
        super(mContext, true, true, "RemovePurchaseCourse", requestBody);
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        handler.activity.courses.remove(position);
        handler.activity.courseAdapter.notifyDataSetChanged();
        AppUtils.setListViewHeightToContent(handler.activity.courseList);
    }

    @Override
    public final void onError(APIError error) {

    }
}
