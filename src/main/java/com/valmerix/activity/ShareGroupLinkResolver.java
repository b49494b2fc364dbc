/*
 * Handles the CreateWebUrl response for a study group share link. On success it hides the loading
 * dialog and, if a URL came back, shares text containing it as plain text through the system
 * chooser. An empty URL shows an OK-only error dialog, and request errors show a retry/cancel
 * dialog carrying the server's message.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class ShareGroupLinkResolver extends ResponseResolver<FeedbackResponse> {
    public final GroupChatActivity activity;
    public ShareGroupLinkResolver(GroupChatActivity held, Activity activity, String from) {
        super(activity, false, true, "CreateWebUrl", from);
        this.activity = held;
    }

    @Override public void success(FeedbackResponse response) {
        LoadingDialog.dismissDialog();
        // TextUtils.isEmpty treats a null URL the same as an empty one, so both lead to the
        // generic error dialog.
        if(!TextUtils.isEmpty(response.getUrl())) {
            String url = response.getUrl();
            String text = androidx.compose.animation.c.l(new StringBuilder(), activity.chatGroupName, " Study Group link: ", url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");

            // resolveActivity is null when no installed app accepts ACTION_SEND with text/plain.
            // The chooser is then skipped and nothing is shown.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, "Share using"));
            }
        } else {
            new CommonDialog(activity).showDialog(null, activity.getString(R.string.something_went_wrong), "OK", false, new OkDialogCallback());
        }
    }

    @Override public void onError(APIError err) {
        // The message comes from the APIError itself, so the dialog shows whatever text the failed
        // request produced.
        new CommonDialog2(activity).showDialog("Error", err.getErrorMessage(), activity.getString(R.string.retry), activity.getString(R.string.cancel), false, new RetryDialogCallback());
    }
}
