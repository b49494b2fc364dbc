/*
 * Handles the server's answer to the one-time-attempt check. The constructor stores the quiz's
 * details and passes the request name and parameters to ResponseResolver, which calls success or
 * onError. When the answer allows a new attempt, success packs the details, marked as a second
 * attempt, into TestActivity's extras. Otherwise, it only shows a toast.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * The one-time-attempt check before attempting an attempted test again: when the server allows it,
 * TestActivity opens with the quiz's details; otherwise the user is told the test can be taken once.
 */
public final class AttemptedTestCallback extends ResponseResolver<OneTimeAttemptResponse> {
    public final AttemptedTestFragment fragment;
    public final String quizId;
    public final String courseId;
    public final String quizName;
    public final String quizType;

    public AttemptedTestCallback(AttemptedTestFragment fragment, FragmentActivity activity, String params, String quizId, String courseId, String quizName, String quizType) {
        // The base resolver gets the activity, two flags, the request name "CheckOneTimeAttempt"
        // and the parameters string.
        super(activity, true, true, "CheckOneTimeAttempt", params);
        this.fragment = fragment;
        this.quizId = quizId;
        this.courseId = courseId;
        this.quizName = quizName;
        this.quizType = quizType;
    }

    @Override
    public void success(OneTimeAttemptResponse response) {
        // The answer can arrive after the fragment has left its activity; in that case nothing is
        // shown or started.
        if (fragment.getActivity() == null) return;
        // A refusal ends here with a long toast, and no screen is opened.
        if (!response.canAttempt()) {
            Toast.makeText(fragment.getActivity(), "This test can be attempted only once", Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("quizId", quizId);
        bundle.putString("courseId", courseId);
        bundle.putString("quizName", quizName);
        bundle.putString("quizType", quizType);
        // This flag marks the launch as a repeat attempt, so TestActivity can tell it apart from a
        // first attempt.
        bundle.putBoolean("secondAttempt", true);
        Intent intent = new Intent(fragment.getActivity(), TestActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * On an error, this class does nothing, so the test does not open.
     */
    @Override
    public void onError(APIError error) {
    }
}
