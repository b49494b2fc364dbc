/*
 * Handles the response of a CreateWebUrl request made for sharing a document. On success it stores
 * the returned long URL on the viewer's model and shares it at the given position. Both outcomes
 * close the loading dialog. An empty or missing URL shows a generic error dialog instead.
 */
package com.valmerix.contentLearn

import android.text.TextUtils
import android.util.Log
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class DeepLinkResolver(val activity: DocViewerActivity, val contentType: Int, val position: Int, msg: String?) : ResponseResolver<FeedbackResponse>(activity, false, false, "CreateWebUrl", msg) {
    override fun onError(error: APIError) {
        Log.e("apicall-", "deeplink-success$error")
        LoadingDialog.dismissDialog()
    }

    override fun success(w: FeedbackResponse?) {
        Log.e("apicall-", "deeplink-success$w")
        LoadingDialog.dismissDialog()

        val longurll = w?.getLongUrl()
        // TextUtils.isEmpty treats null and an empty string alike, so a null response or URL falls
        // to the error dialog.
        if (!TextUtils.isEmpty(longurll)) {
            longurll?.let {
                Log.e("deepLink33", "" + w?.getLongUrl())
                // The link is saved on the model before shareTo is called.
                activity.mContVModel.deepLinkCal = w?.getLongUrl()
                if (contentType == 14) {
                    activity.shareTo(position, w?.getLongUrl()!!)
                } else {
                    activity.shareTo(position, longurll)
                }
            }
        } else {
            CommonDialog(activity).showDialog(null, this.activity.getString(StringRes.something_went_wrong), "OK", false,
                androidx.compose.animation.a(11))
        }
    }
}
