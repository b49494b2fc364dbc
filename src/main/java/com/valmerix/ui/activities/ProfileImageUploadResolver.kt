/*
 * Handles the addProfileImage reply for the edit-profile screen. On success it closes the loading
 * dialog and shows a confirmation wired to PlansPurchaseCallbacks, unless either returned URL is
 * empty, which shows a generic error instead. On failure it shows a retry or cancel dialog, and
 * retry re-sends the picture through the activity's uploadPicture.
 */
package com.valmerix.ui.activities

import android.text.TextUtils
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.commondialog.CommonDialog2
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.ProfileImageResponse
import com.valmerix.payment.ui.PlansPurchaseCallbacks
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.UriPathResolver
import java.io.File

/**
 * Handles the response of the profile image upload
 */
class ProfileImageUploadResolver(
    private val activity: EditProfileActivityKot,
    request: String,
) : ResponseResolver<ProfileImageResponse>(
    activity,
    "addProfileImage", request
) {
    override fun success(response: ProfileImageResponse?) {
        // Set before the URL check, so the flag is true even when the error dialog follows.
        activity.profileUpdated = true
        LoadingDialog.dismiss()
        // A null response also lands here, since both safe calls yield null and TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(response?.imageUrl) || TextUtils.isEmpty(response?.thumbnailUrl)) {
            val dialog = CommonDialog(activity)
            dialog.showDialog(
                activity.getString(R.string.error),
                activity.getString(R.string.something_went_wrong),
                activity.getString(R.string.ok),
                false
            ) {}
            return
        }

        val dialog = CommonDialog(activity)
        val message = "Profile image updated successfully."
        dialog.showDialog(
            null,
            message,
            activity.getString(R.string.ok),
            true, PlansPurchaseCallbacks(activity, response!!))
    }

    override fun onError(error: APIError) {
        LoadingDialog.dismiss()
        val dialog = CommonDialog2(activity)
        dialog.showDialog(                activity.getString(R.string.error),
            error.errorMessage,
            activity.getString(R.string.retry),
            activity.getString(R.string.cancel),
            true, ProfileImageDialogCallback(activity))
    }

    class ProfileImageDialogCallback(val activity: EditProfileActivityKot) : CommonDialog2.DialogCallback {
        override fun onPositive() {
            // The cropped image is preferred over the original. If neither URI is set, retry does
            // nothing, and a path that cannot be resolved passes null to uploadPicture.
            if (activity.cropOutputUri != null) {
                activity.uploadPicture(
                    activity.cropOutputUri?.let { UriPathResolver.getPath( activity, it) }?.let {
                        File(it)
                    }
                )
            } else if (activity.imageUri != null) {
                activity.uploadPicture(
                    activity.imageUri?.let { UriPathResolver.getPath( activity, it) }?.let {
                        File(it)
                    }
                )
            }
        }

        override fun onNegative() {}
    }
}
