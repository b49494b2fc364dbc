/*
 * Handles the UploadTextDocument response for EditorActivity and decides where the user goes next.
 * When the editor was opened to attach to an answer, it broadcasts "question_deleted" locally,
 * sets RESULT_OK and closes. Otherwise, a response carrying both a content id and a URL either
 * posts a class message, if classId is set, or opens DocViewerActivity on the new document. A
 * response missing either value shows an error dialog, and a failed request offers a Retry that
 * calls submitWriteUp again.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.contentLearn.DocViewerActivity;
import com.valmerix.datamodels.UploadTextResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CommonUtil;

public final class UploadTextResolver extends ResponseResolver<UploadTextResponse>
{
    public final EditorActivity activity;

    public UploadTextResolver(EditorActivity editorActivity, EditorActivity context, String tag) {
        super(context, true, "UploadTextDocument", tag);
        this.activity = editorActivity;
    }

    @Override
    public final void onError(APIError error)
    {
        // Retry resubmits the write-up through EditorActivity.submitWriteUp, and Cancel does
        // nothing.
        new CommonDialog2(this.activity).show("Error", error.getErrorMessage(), "Retry", "Cancel", false, new CommonDialog2.DialogCallback() {
            @Override
            public void onNegativeClick() {}

            @Override
            public void onPositiveClick() {
                EditorActivity.submitWriteUp(UploadTextResolver.this.activity);
            }
        });
    }

    @Override
    public void success(UploadTextResponse uploadTextResponse)
    {
        EditorActivity editorActivity = this.activity;
        // The attach-to-answer path returns before the response's fields are checked, so it
        // finishes even when the id or URL is empty.
        if (editorActivity.attachToAnswer)
        {
            androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(editorActivity);
            broadcastManager.sendBroadcast(new Intent("question_deleted"));
            editorActivity.setResult(Activity.RESULT_OK);
            editorActivity.finish();
            return;
        }
        // Both values must be present: the id is parsed to a long for the viewer, and the URL is
        // what the viewer receives.
        if (!TextUtils.isEmpty(uploadTextResponse.getConId()) && !TextUtils.isEmpty(uploadTextResponse.getUrl()))
        {
            // A non-zero classId sends the content id to postClassMessage and skips the viewer
            // entirely.
            if(editorActivity.classId != 0)
            {
                EditorActivity.postClassMessage(editorActivity, uploadTextResponse.getConId());
                return;
            }
            AppUtils.clearCookies();
            Bundle bundle = new Bundle();
            bundle.putString("url", uploadTextResponse.getUrl());
            bundle.putString("title", editorActivity.titleEditText.getText().toString().trim());
            bundle.putLong("conId", Long.parseLong(uploadTextResponse.getConId()));
            bundle.putString("contentType", "t");
            bundle.putString("click_src", "Upload Text");
            bundle.putString("click_src_name", "Upload Video");
            // The viewer is started before the editor finishes, so closing the viewer does not
            // bring the editor back.
            editorActivity.startActivity(new Intent(editorActivity, DocViewerActivity.class).putExtras(bundle));
            editorActivity.finish();
            CommonUtil.Companion.logDocOrVideoView(editorActivity, "Upload Text", "t");
        }
        else
            new CommonDialog(editorActivity).show("Error", editorActivity.getString(StringRes.something_went_wrong), "OK", true, new OkDialogListener());
    }
}
