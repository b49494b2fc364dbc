/*
 * Handles the positive button of the YouTube link dialog. It reads the link, extracts a video id,
 * requests the video title and closes the dialog once the request is queued. The link and id are
 * stored on EditorActivity, where the title and thumbnail callbacks read them later.
 */
package com.valmerix.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

public final class YouTubeLinkClickListener implements View.OnClickListener
{
    public final YouTubeLinkDialogListener dialogListener;
    public final DialogInterface dialog;

    public YouTubeLinkClickListener(YouTubeLinkDialogListener listener, DialogInterface dialog) {
        this.dialogListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditorActivity activity = dialogListener.activity;
        try {
            activity.videoLink = dialogListener.linkInput.getText().toString().trim();
            if (activity.videoLink.isEmpty()) {
                // An empty link returns before dismiss, so the dialog stays open with no message.
                return;
            }
            // The id comes from the "v" query parameter when present, otherwise from the last path
            // segment. For example, a link with ?v=abc123 gives abc123, and a link with no v whose
            // path ends in /abc123 also gives abc123.
            Uri uri = Uri.parse(activity.videoLink);
            if (!TextUtils.isEmpty(uri.getQueryParameter("v"))) {
                activity.videoId = uri.getQueryParameter("v");
            } else {
                activity.videoId = uri.getLastPathSegment();
            }
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.a(activity.userCache.getToken(), "token");
            builder.a("YOUR_API_KEY", "apiKey");
            builder.a(activity.videoId, "VideoId");
            CommonParams commonParams = new CommonParams(builder);
            RestClient.a().getYouTubeVideoTitle(commonParams.a()).enqueue(
                new YouTubeTitleCallback(this, activity, commonParams.toString())
            );
            // The dialog is dismissed only after the request is queued. If parsing or the request
            // setup throws, the dialog stays open and the invalid-link toast is shown.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, StringRes.please_enter_valid_link, Toast.LENGTH_SHORT).show();
        }
    }
}
