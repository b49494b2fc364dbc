package com.valmerix.activity;

import android.app.Activity;
import android.widget.Toast;

import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

/**
 * Handles Forum_SavePostReply for an answer posted from QuestionActivity. A 406 status or an error
 * shows the server message; success reloads the answers and thanks the user.
 */
public final class SaveReplyCallback extends ResponseResolver<FeedbackResponse> {
    public final QuestionActivity activity;

    public SaveReplyCallback(QuestionActivity questionActivity, Activity hostActivity, String params) {
        super(hostActivity, true, true, "Forum_SavePostReply", params);
        this.activity = questionActivity;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void success(FeedbackResponse response) {
        if (response.getStatusCode() == 406 || response.isError()) {
            new CommonDialog(activity).showDialog("Warning!", response.getMessage(), "OK", false, new WarningDialogCallback());
            return;
        }
        QuestionActivity.reloadAnswers(activity);
        Toast.makeText(activity, "Thank you for your answer!", Toast.LENGTH_SHORT).show();
    }
}
