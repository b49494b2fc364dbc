/*
 * Handles the upload-video response for EditorActivity. When the upload is attached to an answer,
 * it broadcasts "question_deleted" locally and finishes with RESULT_OK. Otherwise it needs both an
 * id and a URL in the response. A class upload then posts a class message, while any other upload
 * opens EmptyHolder with the video's details. After either of those, it closes the editor and logs
 * a video view. A response missing the id or URL shows an error dialog instead.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valmerix.StringRes;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.datamodels.UploadTextResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

public final class UploadVideoResolver extends ResponseResolver<UploadTextResponse> {
    public final EditorActivity editor;

    public UploadVideoResolver(EditorActivity editor, Activity activity, String key) {
        // Passes the request name "UploadYouTubeVideo" and the key, with two flags, to the base
        // resolver.
        super(activity, true, true, "UploadYouTubeVideo", key);
        this.editor = editor;
    }

    @Override
    public void onError(APIError error) {
    }

    @Override
    public void success(UploadTextResponse responseModel) {
        // The attach-to-answer path is chosen before the response fields are checked, so it
        // finishes even when the id or URL is empty.
        if (editor.attachToAnswer) {
            Intent intent = new Intent("question_deleted");
            LocalBroadcastManager.getInstance(editor).sendBroadcast(intent);
            editor.setResult(Activity.RESULT_OK);
            editor.finish();
        } else if (!TextUtils.isEmpty(responseModel.getId()) && !TextUtils.isEmpty(responseModel.getUrl())) {
            // A non-zero classId sends the new id to the class as a message instead of opening a
            // viewer.
            if (editor.classId != 0) {
                EditorActivity.postClassMessage(editor, responseModel.getId());
            } else {
                String doubtId = responseModel.getId();
                String url = responseModel.getUrl();

                Bundle args = new Bundle();
                // The id must be numeric text, because Long.parseLong throws NumberFormatException
                // on anything else.
                args.putLong("conId", Long.parseLong(doubtId));
                args.putString("url", url);
                args.putString("title", editor.videoTitleEditText.getText().toString().trim());
                args.putString("contentType", "v");
                args.putString("click_src", "Upload Video Screen");
                args.putString("click_src_name", "Upload Video");
                editor.startActivity(new Intent(editor, EmptyHolder.class).putExtras(args));
            }
            // The editor is finished only after the next activity has been started, and the view
            // is logged with the type "v".
            editor.finish();
            CommonUtil.Companion.logDocOrVideoView(editor, "Upload Video", "v");
        } else {
            new CommonDialog(editor).show("Error", editor.getString(StringRes.something_went_wrong), "OK", true, new ErrorOkListener());
        }
    }
}
