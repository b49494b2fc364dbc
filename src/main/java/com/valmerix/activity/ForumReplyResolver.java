/*
 * Handles the response to posting a forum reply from ReplyActivity. A success with status 406
 * shows a warning dialog with the server's message and keeps the typed text. Any other status
 * sends a local "question_deleted" broadcast, clears the input, shows a toast, resets the screen
 * state and hides the keyboard. Success and error both re-enable the submit button so the user can
 * send again.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class ForumReplyResolver extends ResponseResolver<FeedbackResponse> {

    public final ReplyActivity activity;

    public ForumReplyResolver(ReplyActivity activity, Activity hostActivity, String callerId) {
        super(hostActivity, true, true, "Forum_SavePostReply", callerId);
        this.activity = activity;
    }

    @Override
    public void success(FeedbackResponse feedbackResponse) {
        ReplyActivity reply = activity;
        // The button is re-enabled before the status check, so it works again even on the 406
        // path, which returns early.
        reply.submitButton.setEnabled(true);
        if (feedbackResponse.getStatusCode() == 406) {
            new CommonDialog(reply).showDialog("Warning!", feedbackResponse.getMessage(), reply.getString(StringRes.okay), false, new ReplyWarningDismissListener());
            return;
        }

        Intent intent = new Intent("question_deleted");
        LocalBroadcastManager.getInstance(reply).sendBroadcast(intent);
        reply.replyInput.setText("");
        Toast.makeText(reply, "Reply Posted", Toast.LENGTH_LONG).show();

        ReplyActivity.resetState(reply);

        ReplyActivity activity1 = reply;
        EditText editText = reply.replyInput;
        CommonUtil.companion.getClass();
        CommonUtil.Companion.hideKeyboard(activity1, editText);
    }

    @Override
    public final void onError(APIError error) {
        // On error only the button is re-enabled, and the typed reply stays in place for another
        // attempt.
        activity.submitButton.setEnabled(true);
    }
}
