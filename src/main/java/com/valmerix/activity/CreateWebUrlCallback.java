/*
 * Handles the CreateWebUrl reply for a question. On success it hides the loading dialog, resets
 * the retry counter and shares a message containing the returned web URL, choosing the text by
 * shareMode and the reply's count. An empty URL shows a generic error dialog. A failed call offers
 * Retry, which counts attempts and calls shareForumPost again with the same mode.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class CreateWebUrlCallback extends ResponseResolver<FeedbackResponse> {

    public final QuestionActivity activity;
    /**
     * Chooses the share path: true logs Posting_Answer_Share_Click and always uses the checkout
     * text.
     */
    public final boolean shareMode;

    public CreateWebUrlCallback(QuestionActivity activity, QuestionActivity parent, String jsonObject, boolean shareMode) {
        super(parent, false, true, "CreateWebUrl", jsonObject);
        this.activity = activity;
        this.shareMode = shareMode;
    }

    @Override
    public void success(FeedbackResponse response) {
        LoadingDialog.dismissDialog();
        QuestionActivity questionActivity = activity;
        // Reset on success, so retries after the next failure are numbered from 1 again.
        questionActivity.counter = 0;
        if (!TextUtils.isEmpty(response.getWebUrl())) {
            String SharingUrl = response.getWebUrl();
            Math.min(CommonUtil.Companion.stripHtmlTags(questionActivity.questionText).length(), 100);
            if (shareMode) {
                questionActivity.analytics.logEvent("Posting_Answer_Share_Click", null);
                CommonUtil.Companion.shareScreenshot(questionActivity, "Hey, checkout this interesting question on StudyHub " + SharingUrl);
            } else {
                String helpContent = androidx.compose.ui.graphics.colorspace.e.k("Hey, help me find the solution for this question on StudyHub ", SharingUrl);
                // A non-zero count selects the checkout text; a count of 0 selects the help text.
                String content = response.getCount() != 0L
                        ? androidx.compose.ui.graphics.colorspace.e.k("Hey, checkout this interesting question on StudyHub ", SharingUrl)
                        : helpContent;
                questionActivity.analytics.logEvent("Question_Screen_Share_Click", null);
                CommonUtil.Companion.shareScreenshot(questionActivity, content);
            }
        } else {
            // A success with an empty URL appears to the user as a failure; the OK callback does
            // nothing.
            CommonDialog dialog = new CommonDialog(questionActivity);
            dialog.showDialog(null, questionActivity.getString(StringRes.something_went_wrong), "OK", false, new CommonDialog.CommonDialogCallback() {
                @Override
                public void onAcknowledge() {

                }
            });
        }
    }

    @Override
    public final void onError(APIError error) {

        QuestionActivity questionActivity = activity;
        CommonDialog2 dialog = new CommonDialog2(questionActivity);
        // The error's message is shown; Cancel just closes the dialog.
        dialog.showDialog("Error", error.getMessage(), questionActivity.getString(StringRes.retry), questionActivity.getString(StringRes.cancel), false, new CommonDialog2.DialogCallback() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
                // Each retry increments the counter before logging, so the second consecutive
                // retry logs Retry_CreateWebUrl_2.
                activity.counter++;
                activity.analytics.logEvent("Retry_CreateWebUrl_" + activity.counter, null);
                QuestionActivity.shareForumPost(activity, shareMode);
            }
        });
    }
}
