/*
 * Turns the server's verdict on a gateway payment into the activity's result and closes the
 * activity. A null response leaves the activity open, and onError does nothing.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PaytmSubscriptionResolver(
    val activity: PaymentOtherOptionActivity, tag: String
) : ResponseResolver<FeedbackResponse?>(
    activity, true, true,
    "SubscriptionResponseFromPayTm", tag
) {
    override fun onError(error: APIError) {
    }

    override fun success(response: FeedbackResponse?) {
        if (response != null) {
            val i = Intent()
            i.putExtra("txnId_Edu", activity.subscriptionViewModel.planName)
            // Status 200 returns RESULT_OK with just the order id. Any other code returns result 3
            // and adds each non-empty payment option and gift field.
            if (response.getStatusCode() == 200) {
                activity.setResult(Activity.RESULT_OK, i)
            } else {
                if (!TextUtils.isEmpty(activity.paymentOptionString)) {
                    i.putExtra("paymentOptionInString", activity.paymentOptionString)
                }
                if (!TextUtils.isEmpty(activity.giftEmail)) {
                    i.putExtra("GiftEmail", activity.giftEmail)
                }
                if (!TextUtils.isEmpty(activity.giftName)) {
                    i.putExtra("GiftName", activity.giftName)
                }
                if (!TextUtils.isEmpty(activity.giftPhone)) {
                    i.putExtra("GiftPhn", activity.giftPhone)
                }
                activity.setResult(3, i)
            }
            activity.finish()
        }
    }
}
