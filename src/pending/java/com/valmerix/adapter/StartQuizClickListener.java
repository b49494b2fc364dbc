/*
 * Starts a quiz when its button is tapped. Without a network connection it only shows the
 * no-internet dialog. Otherwise it records on the owner whether the test's course is among the
 * user's cached courses and shows or hides the extra-attempt option. It then enqueues two requests
 * in the same tap: a one-time-attempt check and the quiz start. Neither call waits for the other,
 * so OneTimeAttemptCallback and StartQuizCallback may run in either order.
 */
package com.valmerix.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.datamodels.CourseItem;
import com.valmerix.datamodels.OneTimeAttemptResponse;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CommonUtil;

import java.util.List;

import retrofit2.Call;

public final class StartQuizClickListener implements View.OnClickListener {
    public final UnAttemptedTestFragment2 owner;
    public final Test test;

    public StartQuizClickListener(UnAttemptedTestFragment2 unAttemptedTestFragment2, Test test2) {
        this.owner = unAttemptedTestFragment2;
        this.test = test2;
    }

    @Override
    public final void onClick(View view) {
        if (!CommonUtil.Companion.isNetworkAvailable(owner.activity)) {
            FragmentActivity activity = owner.activity;
            com.valmerix.util.CommonUtil.showNoInternetDialog(activity);
            return;
        }
        // Whether the test's course is among the user's courses
        boolean z = false;
        // Without cached items the course counts as not owned, and isVisible stays false.
        if (owner.userCacheManager.hasItems()) {
            List<CourseItem> courseItems = owner.userCacheManager.getUserData().getCourseItems();
            String courseId = test.getCourseId();
            for (int i = 0; i < courseItems.size(); i++) {
                // Ids are compared as decimal strings, so id 42 matches "42" but not "042"; a null
                // or empty course id never matches.
                if (courseId != null && !courseId.isEmpty() && Long.toString(courseItems.get(i).getId()).equals(courseId)) {
                    z = true;
                }
                if (z) {
                    break;
                }
            }
        }
        owner.isVisible = z;
        // The option is hidden only when attempts equals maxAttempts exactly.
        if (test.getAttempts() == test.getMaxAttempts()) {
            ((RadioButton) owner.binding.attemptRadioButton).setVisibility(View.GONE);
            owner.binding.attemptOptionView.setVisibility(View.GONE);
        } else {
            ((RadioButton) owner.binding.attemptRadioButton).setVisibility(View.VISIBLE);
            owner.binding.attemptOptionView.setVisibility(View.VISIBLE);
        }
        String quizId = test.getQuizId();
        String quizGuid = test.getQuizGuid();
        final String courseId2 = test.getCourseId();
        final String testName = test.getTestName();
        final String courseName = test.getCourseName();
        String subCourseId = test.getSubCourseId();
        final String bundleId = test.getBundleId();
        int quizTime = test.getQuizTime();
        int contentName = test.getContentName();
        CommonParams.Builder builder = new CommonParams.Builder();
        // The one-time-attempt check carries only the token, the key and the quiz id.
        builder.put(owner.userCacheManager.getToken(), "token"); builder.put("YOUR_API_KEY", "apiKey");
        builder.put(quizId, "quizId");
        CommonParams params = new com.valmerix.retrofit2.CommonParams(builder);
        Bundle bundle = androidx.compose.ui.text.font.H.e("apiname", "apiCallToCheckOneTimeAttempt");
        // The map is copied before the token is removed, so the request still carries the token
        // but the analytics event does not.
        java.util.Map<Object, Object> loggedParams = new java.util.HashMap<Object, Object>(params.getMap());
        loggedParams.remove("token");
        bundle.putString("params", loggedParams.toString());
        owner.analytics.logEvent("UnAttemptedTestFragment", bundle);
        Call<OneTimeAttemptResponse> checkForOneTimeAttempt = RestClient.getApiService().checkForOneTimeAttempt(params.getMap());
        String params2 = params.toString();
        checkForOneTimeAttempt.enqueue(new OneTimeAttemptCallback(owner, owner.activity, params2, quizId, courseId2, quizGuid, courseName, testName, bundleId, contentName, quizTime, subCourseId));
        String quizId2 = test.getQuizId();
        String quizGuid2 = test.getQuizGuid();
        String courseId3 = test.getCourseId();
        CommonParams.Builder createBuilder = new com.valmerix.retrofit2.CommonParams.Builder();
        createBuilder.put("YOUR_API_KEY", "apiKey");
        createBuilder.put(owner.userCacheManager.getToken(), "token"); createBuilder.put(quizId2, "quizId");
        createBuilder.addParam(quizGuid2, "quizguid");
        // An empty or null course id is sent as "-1".
        createBuilder.put(TextUtils.isEmpty(courseId3) ? "-1" : courseId3, "CourseID");
        CommonParams params3 = new com.valmerix.retrofit2.CommonParams(createBuilder);
        Call<StartQuiz> startQuiz = RestClient.getApiService().startQuiz(params3.getMap());
        String params4 = params3.toString();
        startQuiz.enqueue(new StartQuizCallback(owner, owner.activity, params4));
    }
}
