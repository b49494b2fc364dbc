/*
 * Receives compressed images from ImageCompressor and uploads the first one for EditorActivity.
 * The file goes through uploadForumImage together with apiKey and token form parts. On success the
 * returned URL is inserted into the rich editor as an image. Both failure paths only dismiss the
 * LoadingDialog and leave the editor unchanged.
 */
package com.valmerix.activity;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.ImageCompressor;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ImageUploadCallback implements ImageCompressor.CompressCallback {
    public final EditorActivity activity;

    public ImageUploadCallback(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String message) {
        LoadingDialog.dismiss();
    }

    @Override
    public final void onImagesSelected(ArrayList<File> files) {
        // Only the first file is uploaded; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        File first = files.get(0);
        EditorActivity activity = this.activity;
        // The file is kept in the activity's cacheDir field, and the request body below reads it
        // back from there.
        activity.cacheDir = first;
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", first.getName(), RequestBody.create(MediaType.parse("image/*"), activity.cacheDir));
        MultipartBody.Part apiKeyPart = MultipartBody.Part.createFormData("apiKey", "YOUR_API_KEY");
        MultipartBody.Part tokenPart = MultipartBody.Part.createFormData("token", activity.userCache.getToken());
        RestClient.getService().uploadForumImage(filePart, apiKeyPart, tokenPart).enqueue(new ResponseResolver<FeedbackResponse>(activity, "addImage", "{token: " + activity.userCache.getToken() + ", apiKey: YOUR_API_KEY}") {
            @Override
            public final void onError(APIError error) {
                LoadingDialog.dismiss();
            }

            @Override
            public void success(FeedbackResponse feedbackResponse) {
                LoadingDialog.dismiss();
                RichEditor editor = ImageUploadCallback.this.activity.editor;
                String imageUrl = feedbackResponse.getUrl();
                // The second insertImage argument is the image's alt text.
                editor.insertImage(imageUrl, "Image");
            }
        });
    }
}
