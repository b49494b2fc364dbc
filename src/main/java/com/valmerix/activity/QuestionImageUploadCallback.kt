/*
 * Handles the reply to a forum image upload started by ImagePickCallback, through ResponseResolver
 * with the "addImage" tag. On success, the returned URL is appended to the activity's
 * comma-separated URL list and an img tag to selectedImages. The list is then shown in up to three
 * preview slots through UploadedImagesRunnable. On error, the loading dialog closes and a retry
 * dialog appears.
 */
package com.valmerix.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import java.util.concurrent.Executors

class QuestionImageUploadCallback(val picker: ImagePickCallback, activity: Activity, info: String?) :
    ResponseResolver<FeedbackResponse>(activity, "addImage", info)
{

    override fun success(output: FeedbackResponse)
    {
        LoadingDialog.dismiss()
        // The URL goes first and the comma after, so the list always ends in a comma. After two
        // uploads it reads "a,b," and splits into two entries.
        picker.activity.imageUrls.append(output.getImageUrl())
        val imgTag = "<img src=\"" + output.getImageUrl() + "\" />"
        picker.activity.selectedImages.append("$imgTag,")
        picker.activity.imageUrls.append(",")
        // Trailing empty entries are dropped, as String.split does in Java
        val urls = picker.activity.imageUrls.toString().split(",")
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val ex = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        ex.execute { picker.activity.runOnUiThread(UploadedImagesRunnable(this, urls)) }
        ex.shutdown()
    }

    override fun onError(e: APIError?)
    {
        LoadingDialog.dismiss()
        CommonDialog2(picker.activity).showDialog(
            picker.activity.getString(StringRes.error),
            e?.getErrorMessage(),
            picker.activity.getString(StringRes.retry),
            picker.activity.getString(StringRes.cancel),
            true,
            RetryDialogCallback(this)
        )
    }
}
