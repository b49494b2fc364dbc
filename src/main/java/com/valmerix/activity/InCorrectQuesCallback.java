/*
 * Handles the server's list of incorrectly answered questions for a test. A non-empty list is
 * copied into the activity and passed as JSON to TestActivity in marked-questions mode. Otherwise
 * only the loading dialog is closed.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;

import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

public final class InCorrectQuesCallback extends ResponseResolver<MarkedForReviewResponse> {
    public final DynamicPopularTestActivity activity;

    public InCorrectQuesCallback(DynamicPopularTestActivity activity, Activity activity1, String tag) {
        super(activity1, "Test_InCorrectQues", tag);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError error) {
    }

    @Override
    public void success(MarkedForReviewResponse response) {
        MarkedForReviewResponse res = response;
        // A null response or an empty list opens nothing and only dismisses LoadingDialog.
        if (res != null && res.getQuestionList().size() != 0) {
            // Clearing first replaces, rather than appends to, questions left from an earlier
            // call.
            this.activity.incorrectQuestions.clear();
            this.activity.incorrectQuestions.addAll(res.getQuestionList());
            LoadingDialog.dismiss();
            Intent intent = new Intent(this.activity, TestActivity.class);
            intent.putExtra("isForMarkedQuestions", true);
            // The list travels as a Gson JSON string, so TestActivity has to parse it back.
            intent.putExtra("markedQuesList", new Gson().toJson(this.activity.incorrectQuestions));
            this.activity.startActivity(intent);
        } else {
            LoadingDialog.dismiss();
        }
    }
}
