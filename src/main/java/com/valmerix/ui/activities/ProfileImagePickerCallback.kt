/*
 * Takes the picked or cropped image for the edit-profile screen, rejects it above 2048 KB, and
 * uploads it as a multipart request of file, apiKey and token parts. The reply goes to
 * ProfileImageUploadResolver, which closes the loading dialog. On a pick or crop error, this class
 * closes the dialog itself and shows a message instead.
 */
package com.valmerix.ui.activities

import android.widget.Toast
import com.valmerix.R
import com.valmerix.customViews.LoadingDialog
import com.valmerix.commondialog.CommonDialog
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.ImageCompressor.CompressCallback
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileImagePickerCallback(val activity: EditProfileActivityKot) : CompressCallback {
    override fun onFilesPicked(imagesFiles: ArrayList<File>?) {
        // Only the first file is used, and it is kept on the activity.
        activity.cacheImageFile = imagesFiles?.get(0)
        // Size in KB
        val imageSizeInKB = (activity.cacheImageFile?.length()?.div(1024))?.toInt() ?: 0

        // Integer division truncates, so 2,098,000 bytes counts as 2048 KB and passes, while
        // 2,098,176 bytes counts as 2049 KB and is rejected.
        if(imageSizeInKB > 2048){
            LoadingDialog.dismiss()
            Toast.makeText(activity, "The image size should be less than 2 MB to upload." , Toast.LENGTH_LONG).show()
            return
        }

        // Keep only letters and digits of the file name
        val compressedFileName = activity.cacheImageFile?.name?.replace(Regex("[^a-zA-Z0-9]"), "")

        // Stays null when no file was kept, and is then sent as null.
        var filePart: MultipartBody.Part? = null
        activity.cacheImageFile?.let {
            val fileBody = it.asRequestBody("image/*".toMediaTypeOrNull())
            filePart = MultipartBody.Part.createFormData("file", compressedFileName, fileBody)
        }

        val apiKey = MultipartBody.Part.createFormData("apiKey", "YOUR_API_KEY")
        val token = activity.userCacheManager?.let {
            MultipartBody.Part.createFormData("token", it.getUserName())
        }

        RestClient.getApiService().uploadAttachment(filePart, apiKey, token).enqueue(ProfileImageUploadResolver(activity, "{token: ${activity.userCacheManager?.getUserName()}, apiKey: YOUR_API_KEY}"))
    }

    override fun onError(error: String?) {
        LoadingDialog.dismiss()
        val dialog = CommonDialog(activity)
        dialog.showDialog(null, "Cropping picture failed with error: $error. Please try again", activity.getString(R.string.okay), false){}
    }
}
