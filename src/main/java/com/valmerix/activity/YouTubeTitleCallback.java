/*
 * Handles the title response for a YouTube link. A non-empty message is treated as an error: it is
 * shown in a dialog whose OK reopens the link dialog. Otherwise the title is filled in and the
 * thumbnail is loaded into the preview. Everything is reached through the link click listener back
 * to EditorActivity.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.Drawables;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class YouTubeTitleCallback extends ResponseResolver<FeedbackResponse>
{
    public final YouTubeLinkClickListener linkClickListener;
    public YouTubeTitleCallback(YouTubeLinkClickListener youTubeLinkClickListener, Activity activity, String commonParams) {
        super(activity, true, true, "YouTubeVideoTitle", commonParams);
        this.linkClickListener = youTubeLinkClickListener;
    }

    @Override
    public void onError(APIError aPIError) {

    }

    @Override
    public void success(FeedbackResponse response) {
        boolean isEmpty = TextUtils.isEmpty(response.getMessage());
        YouTubeLinkDialogListener linkDialogListener = this.linkClickListener.dialogListener;
        // A non-empty message decides the outcome whatever the title holds, so an error response
        // never sets the title.
        if(!isEmpty) {
            EditorActivity activity = linkDialogListener.activity;
            new CommonDialog(activity).showDialog("Error",
                response.getMessage(), "OK", true, new ErrorDialogOkListener(this));
        } else {
            EditorActivity activity = linkDialogListener.activity;
            activity.videoTitleEditText.setText(response.getTitle());
            // The thumbnail address is built from the videoId that the click listener stored
            // before the request was sent.
            com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.get().load("http://img.youtube.com/vi/" + linkDialogListener.activity.videoId + "/0.jpg");
            requestCreator.placeholder(Drawables.no_image_icon);
            // The placeholder shows while the image loads. ThumbnailLoadCallback resizes the
            // preview on success or shows the invalid-link toast on failure.
            requestCreator.into(linkDialogListener.activity.videoPreview, new ThumbnailLoadCallback(this));
        }
    }
}
