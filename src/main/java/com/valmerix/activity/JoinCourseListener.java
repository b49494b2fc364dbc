package com.valmerix.activity;

import android.widget.Toast;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * The category join screen's reply to getEnrolledCourses once the picked courses are joined: the
 * course dictionary goes to CourseEnrollRunnable, which stores it and restarts Home.
 */
public final class JoinCourseListener extends ResponseResolver<CourseDictionary> {
    public final JoinNewCourseActivity2 activity;

    public JoinCourseListener(JoinNewCourseActivity2 activity, String requestHash) {
        super(activity, "getEnrolledCourses", requestHash);
        this.activity = activity;
    }

    @Override
    public void success(CourseDictionary course) {
        LoadingDialog.hideLoader();
        new CourseEnrollRunnable(this, course).run();
    }

    @Override
    public void onError(APIError error) {
        LoadingDialog.hideLoader();
        Toast.makeText(activity, "Could not load your courses, try again", Toast.LENGTH_SHORT).show();
    }
}
