/*
 * Receives the result of image compression and starts a forum image upload for a QuestionActivity.
 * On success the compressed file is stored on the activity and sent as a multipart request with
 * the key and the user token, and QuestionImageUploadCallback handles the reply. On error the
 * loading dialog is only dismissed, and no message is shown.
 */
package com.valmerix.activity

import com.valmerix.customViews.LoadingDialog
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ImageCompressor
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImagePickCallback(val activity: QuestionActivity) : ImageCompressor.CompressCallback
{
    override fun onError(message: String)
    {
        LoadingDialog.dismiss()
    }

    override fun onImagesPicked(output: ArrayList<File>)
    {
        // Only the first file is uploaded, even if several were picked.
        activity.tempFile = output[0]
        val fbody = MultipartBody.Part.createFormData(
            "file",
            activity.tempFile!!.name,
            RequestBody.create(
                "image/*".toMediaTypeOrNull(),
                activity.tempFile!!
            )
        )
        val apiKey = MultipartBody.Part.createFormData(
            "apiKey",
            "YOUR_API_KEY"
        )
        val token = MultipartBody.Part.createFormData("token", activity.userCacheManager.getToken())

        val secapiKey = "{token: " + activity.userCacheManager.getToken() +
                ", apiKey: YOUR_API_KEY}"
        RestClient.getService().uploadForumImage(fbody, apiKey, token)
            .enqueue(QuestionImageUploadCallback(this, activity, secapiKey))
    }
}
