/*
 * Completes a Razorpay subscription on PaymentOtherOptionActivity. A response with status 200
 * returns RESULT_OK with the plan name under "txnId_Edu" and closes the activity. Any error
 * returns RESULT_CANCELED and closes it.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.PaymentResponse2
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SubscriptionCompleteResolver(val activity: PaymentOtherOptionActivity,
                                   from: Boolean, text: String?) : ResponseResolver<PaymentResponse2>(
    activity,
    from,
    true,
    "Subscription_RazorPay_Complete",
    text
) {

    override fun success(response: PaymentResponse2?) {
        if (response != null) {
            val intent = Intent()
            intent.putExtra("txnId_Edu", activity.subscriptionViewModel.planName)
            // The loading dialog is hidden for any non-null response. A status other than 200 then
            // leaves the activity open, and a null response leaves the dialog showing.
            LoadingDialog.hide()
            if (response.statusCode == 200) {
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    override fun onError(error: APIError) {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
