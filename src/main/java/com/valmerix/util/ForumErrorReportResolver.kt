/*
 * Handles the reply to a "Forum_SaveErrorReports" request: status 406 shows the server's message
 * in a warning dialog, status 200 shows a thank-you toast, and any other status, a null body or an
 * API error shows nothing.
 */
package com.valmerix.util

import android.app.Activity
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ForumErrorReportResolver(private val activity: Activity, message: String) : ResponseResolver<FeedbackResponse>(activity, false, true, "Forum_SaveErrorReports", message) {

    override fun success(w: FeedbackResponse?) {
        if (w != null && w.statusCode == 406) {
            CommonDialog(activity).showDialog(
                activity.getString(StringRes.warning), w.message, activity.getString(StringRes.okay), false,
                { arrayOfNulls<String>(1)[0] }
            )
        } else if (w != null && w.statusCode == 200) {
            Toast.makeText(activity, "Thank You for your feedback!", Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(error: APIError) {}
}
