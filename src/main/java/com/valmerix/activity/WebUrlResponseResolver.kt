/*
 * Handles the CreateWebUrl response for TestInstructionsActivity. A non-empty webUrl is stored as
 * the event description, then sent to addToCalendar for mode 1 or placed in callbackHelper's text
 * for any other mode. An empty URL or an error shows a generic toast.
 */
package com.valmerix.activity

import android.text.TextUtils
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class WebUrlResponseResolver(
    val activity: TestInstructionsActivity, context: TestInstructionsActivity, requestName: String, val mode: Int
) : ResponseResolver<FeedbackResponse>(
    context, false, true, "CreateWebUrl", requestName
) {
    override fun success(t: FeedbackResponse) {
        // The loading dialog is dismissed before the URL is checked, so it closes whether or not a
        // URL came back.
        LoadingDialog.dismiss()
        if (!TextUtils.isEmpty(t.webUrl)) {
            val webUrl = t.webUrl
            activity.eventDescription = webUrl
            if (mode == 1) TestInstructionsActivity.addToCalendar(activity)
            else activity.callbackHelper.text = webUrl
        } else Toast.makeText(
            activity, StringRes.something_went_wrong, Toast.LENGTH_LONG
        ).show()
    }

    override fun onError(error: APIError) {
        Toast.makeText(
            activity, StringRes.something_went_wrong, Toast.LENGTH_LONG
        ).show()
    }
}
