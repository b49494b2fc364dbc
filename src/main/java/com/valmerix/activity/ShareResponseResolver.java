/*
 * Handles the reply to the share-link request made by ShareClickListener. On success it closes the
 * loading dialog. It then either reports a generic error through CommonDialog when the reply has
 * no URL, or passes the URL, after a short message, to the system share chooser as plain text.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valmerix.commondialog.CommonDialog;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.StringRes;

public final class ShareResponseResolver extends ResponseResolver<FeedbackResponse> {
    public final ShareClickListener listener;

    public ShareResponseResolver(ShareClickListener listener, Activity activity, String url) {
        super(activity, false, true, "CreateWebUrl", url);
        this.listener = listener;
    }


    @Override
    public void success(FeedbackResponse t) {
        LoadingDialog.dismiss();
        // TextUtils.isEmpty catches both a null and an empty URL, so neither reaches the share
        // intent.
        if (TextUtils.isEmpty(t.getUrl())) {
            new CommonDialog(listener.activity).show(null, listener.activity.getString(StringRes.something_went_wrong), "OK", false, () -> {
            });
        } else {
            String webUrl = "Check out this test: " + t.getUrl();
            Intent shareIntent = new android.content.Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, webUrl);
            listener.activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
        }
    }

    @Override
    public final void onError(APIError message) {
    }
}
