/*
 * Handles the answer to the checkForOneTimeAttempt request for one quiz. When the answer allows
 * another attempt, the quiz and course ids given at construction are passed to TestActivity as
 * extras, marked as a second attempt. Otherwise a long toast explains the limit. onError is empty,
 * so an error answer leads to nothing in this class.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * The one-time-attempt check before attempting a test again from the course page: when the server
 * allows it, TestActivity opens with the quiz's details; otherwise the user is told the test can be
 * taken once.
 */
public final class OneTimeAttemptResponseResolver extends ResponseResolver<OneTimeAttemptResponse> {
    public final Fragment fragment;
    public final String quizGuid;
    public final String courseId;
    public final String subCourseId;
    public final String quizId;

    public OneTimeAttemptResponseResolver(Fragment fragment, Activity activity, String params, String quizGuid, String courseId, String subCourseId, String quizId) {
        super(activity, true, true, "checkForOneTimeAttempt", params);
        this.fragment = fragment;
        this.quizGuid = quizGuid;
        this.courseId = courseId;
        this.subCourseId = subCourseId;
        this.quizId = quizId;
    }

    @Override
    public void success(OneTimeAttemptResponse response) {
        // The fragment may have left its activity while the request ran, and then nothing is shown
        // or started.
        if (fragment.getActivity() == null) return;
        if (!response.canAttempt()) {
            Toast.makeText(fragment.getActivity(), "This test can be attempted only once", Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("quizId", quizId);
        bundle.putString("quizGuid", quizGuid);
        bundle.putString("courseId", courseId);
        bundle.putString("subCourseId", subCourseId);
        // secondAttempt is set to true on every launch from this resolver.
        bundle.putBoolean("secondAttempt", true);
        Intent intent = new Intent(fragment.getActivity(), TestActivity.class);
        // putExtras copies the bundle's entries into the intent, so TestActivity reads them as
        // plain extras under these keys.
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    @Override
    public void onError(APIError error) {
    }
}
