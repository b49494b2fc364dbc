/*
 * Handles the reply after a forum post is updated from the question screen. An error reply shows a
 * warning dialog with the server message. Otherwise the answers reload and a thank-you toast
 * appears. Failures of the call itself are ignored.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.widget.Toast;

import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UpdatePostResolver extends ResponseResolver<FeedbackResponse> {
    /**
     * Question screen reloaded on success; the separate activity1 is given only to the superclass.
     */
    public final QuestionActivity activity;

    public UpdatePostResolver(QuestionActivity questionActivity, Activity activity1, String str) {
        super(activity1, true, true, "Forum_UpdatePost", str);
        this.activity = questionActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(FeedbackResponse w) {
        boolean isError = w.isError();
        QuestionActivity questionActivity = activity;
        if (isError) {
            new CommonDialog(questionActivity).showDialog("Warning!", w.getMessage(), "OK", false, new WarningDialogCallback());
            return;
        }
        QuestionActivity.reloadAnswers(questionActivity);
        Toast.makeText(questionActivity, "Thank you for your answer!", Toast.LENGTH_SHORT).show();
    }
}
