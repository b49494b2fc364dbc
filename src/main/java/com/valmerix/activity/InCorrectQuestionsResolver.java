/*
 * Loads the incorrect questions for TestCourseActivity. When any exist, it copies them into the
 * activity's list and opens TestActivity in marked-questions mode, with the list passed as JSON.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

public final class InCorrectQuestionsResolver extends ResponseResolver<MarkedForReviewResponse> {
    public final TestCourseActivity activity;

    public InCorrectQuestionsResolver(TestCourseActivity activity, Activity activity1, String endpoint) {
        super(activity1, "Test_InCorrectQues", endpoint);
        this.activity = activity;
    }

    @Override
    public final void onError(final APIError error) {

    }

    @Override
    public void success(final MarkedForReviewResponse data) {

        // A null or empty result dismisses LoadingDialog and returns before anything else runs.
        if (data == null || data.getQuestions().size() == 0) {
            LoadingDialog.dismiss();
            return;
        }
        TestCourseActivity t = activity;
        // The list is cleared before adding, so repeated loads replace the questions rather than
        // append to them.
        t.incorrectQuestions .clear();
        t.incorrectQuestions .addAll(data.getQuestions());
        LoadingDialog.dismiss();

        Intent intent = new Intent(t, TestActivity.class);
        intent.putExtra("isForMarkedQuestions", true);
        // The list travels as a Gson JSON string under markedQuesList, so the receiver has to
        // parse it back into the same element type.
        intent.putExtra("markedQuesList", new Gson().toJson(t.incorrectQuestions));
        t.startActivity(intent);
    }
}
