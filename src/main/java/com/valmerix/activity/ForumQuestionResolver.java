/*
 * Handles the server reply after a question is posted to the forum discussion from ForumActivity1.
 * A reply that carries a message is shown to the user, rendered as HTML when it contains "href"
 * and in a plain one-button dialog otherwise. A reply with no message but with an id shows a
 * dialog offering to open the new discussion in QuestionActivity. Server errors are ignored.
 */
package com.valmerix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class ForumQuestionResolver extends ResponseResolver<FeedbackResponse> {
    public final ForumActivity1 activity;

    public ForumQuestionResolver(ForumActivity1 activity, Activity callerActivity, String urlName) {
        super(callerActivity, true, true, "Forum_DiscussQuestion",
                urlName);
        this.activity = activity;
    }

    @Override
    public void success(final FeedbackResponse feedbackResponse) {
        if (feedbackResponse.hasMessage()) {
            String meassage = feedbackResponse.getMessage();
            // Any message containing "href" is treated as HTML with links; if rendering it throws,
            // the trace is printed and a generic toast is shown instead.
            if (!TextUtils.isEmpty(meassage) && meassage.contains("href")) {
                try {
                    CommonUtil.Companion.showHtmlMessage(activity, meassage);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            } else {
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.show(null,
                        feedbackResponse.getMessage(), "OK", true, new DialogDismissListener());
            }
        } else {
            // A reply with neither a message nor an id shows nothing at all.
            if (!TextUtils.isEmpty(feedbackResponse.getId())) {
                // Discussion added successfully, offer to open it
                CommonDialog2 commonDialog = new CommonDialog2(activity);
                // The dialog is created with cancelable set to false, and only the positive button
                // does anything.
                commonDialog.show(null, activity.getString(StringRes.discuss_test_que_success), activity.getString(StringRes.view),
                        activity.getString(StringRes.cancel), false, new CommonDialog2.DialogCallback() {

                            @Override
                            public void onNegativeClick() {
                            }

                            @Override
                            public void onPositiveClick() {
                                Bundle fbundle = new Bundle();
                                fbundle.putString("forum_id", feedbackResponse.getId());
                                fbundle.putBoolean("OpenAnswerDialog", false);
                                // The extras ask QuestionActivity to open its share dialog rather
                                // than its answer dialog for the newly created question.
                                fbundle.putBoolean("ShareQuestionDialog", true);
                                Intent i = new Intent(activity, QuestionActivity.class);
                                i.putExtras(fbundle);

                                // Only when REORDER_TASKS is granted is the reorder flag set, so
                                // an existing QuestionActivity in the task is brought to the front
                                // instead of a new one being created.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
                                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                }
                                activity.startActivity(i);
                                // afterActivityStart is called with the name of the screen the
                                // user came from, right after the start.
                                CommonUtil.Companion.afterActivityStart(activity, "ForumActivity1");

                            }
                        });
            }
        }
    }


    @Override
    public void onError(APIError error) {

    }

    /**
     * No-op callback for the message dialog's single OK button; closing the dialog needs no
     * further action.
     */
    public static final class DialogDismissListener implements CommonDialog.CommonDialogCallback {

        @Override
        public void onButtonClick() {
        }
    }
}
