/*
 * Handles the reply to a SaveReportUser request made for the selected user from the profile
 * screen: success shows a long confirmation toast.
 */
package com.valmerix.ui.activities

import android.widget.Toast
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ReportUserResolverOne(private val activity: NewCompProfileActivity, selectedUserId: String) :
    ResponseResolver<FeedbackResponse>(activity, true, true, "SaveReportUser", selectedUserId) {

    override fun success(r: FeedbackResponse?) {
        // The response body, which may be null, is not read.
        Toast.makeText(activity, "You have reported this user successfully", Toast.LENGTH_LONG).show()
    }

    /**
     * An APIError produces no message or state change here.
     */
    override fun onError(error: APIError) {}
}
