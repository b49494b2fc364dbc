/*
 * Handles the reply to a FacingProblemDuringPayment request. On an attached fragment, both of its
 * dialogs are dismissed first. A status of 200 sets hasPendingRequest and shows a Request
 * Submitted dialog, whose text depends on sendSmsUpdate. Any other status, or an error, clears
 * hasPendingRequest.
 */
package com.valmerix.payment.ui

import androidx.fragment.app.FragmentActivity
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class FacingProblemResolver(activity: FragmentActivity, private val fragment: PlansPurchaseFragment,requestId: String,
    private val sendSmsUpdate : Boolean) : ResponseResolver<FeedbackResponse?>(activity,true,true,"FacingProblemDuringPayment",requestId) {
    override fun onError(error: APIError) {
        fragment.hasPendingRequest = false
    }

    override fun success(w: FeedbackResponse?) {
        // A detached fragment returns here without touching hasPendingRequest, so the flag keeps
        // its earlier value.
        if (fragment.isAdded) {
            if (fragment.couponDialog != null) fragment.couponDialog!!.dismiss()
            if (fragment.alertDialog != null) fragment.alertDialog!!.dismiss()
        } else {
            return
        }
        // A null response does not equal 200, so it takes the else branch and clears the flag.
        if (w?.status == 200) {
            fragment.hasPendingRequest = true
            val message =
                if (sendSmsUpdate) "We have received your request and we will be sending you an update on your registered mobile number shortly" else "We will contact you as soon as possible"
            // The button callback passed here is empty, so no further action follows it.
            CommonDialog(fragment.requireActivity())
                .showDialog("Request Submitted", message, fragment.getString(StringRes.okay_got_it),false
                ) {
                }
        } else {
            fragment.hasPendingRequest = false
        }
    }

}
