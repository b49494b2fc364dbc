/*
 * Handles the reply to the "Test_InCorrectQues" request. It always dismisses the loading dialog.
 * When at least one question comes back, it appends the questions to the caller's list and opens
 * TestActivity with both question flags set and the whole list as JSON. An empty result or an
 * error opens nothing.
 */
package com.valmerix.adapter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valmerix.activity.TestActivity;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.MarkedForReviewResponse;
import com.valmerix.datamodels.Question;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class IncorrectQuestionsCallback extends ResponseResolver<MarkedForReviewResponse> {
    public final ContentAdapter4 owner;
    public final ArrayList markedQuestions;
    public IncorrectQuestionsCallback(ContentAdapter4 owner, FragmentActivity activity, String params, ArrayList markedQuestions) {
        super(activity,"Test_InCorrectQues", params);
        this.owner = owner;
        this.markedQuestions = markedQuestions;
    }

    @Override
    public void success(MarkedForReviewResponse data) {
        LoadingDialog.dismiss();
        if (data != null) {
            if (data.getQuestions().size() != 0) {
                ArrayList<Question> dataList = data.getQuestions();
                markedQuestions.addAll(dataList);
                Intent i = new Intent(owner.activity, TestActivity.class);
                i.putExtra("isForIncorrectQuestions", true);
                i.putExtra("isForMarkedQuestions", true);
                // The whole list is serialized, including the items it held before this reply: 2
                // earlier items plus 3 returned gives JSON for 5 questions.
                i.putExtra("markedQuesList", new Gson().toJson(markedQuestions));
                owner.activity.startActivity(i);
            }
        }
    }

    @Override
    public void onError(APIError error) {
        LoadingDialog.dismiss();
    }
}
