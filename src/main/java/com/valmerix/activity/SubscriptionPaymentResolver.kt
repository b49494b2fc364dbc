/*
 * Receives subscription details for PracticeReviseActivity and opens the payment screen with the
 * category and the returned bundle id.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SubscriptionPaymentResolver(private val activity: PracticeReviseActivity, private val catId: String, private val catName: String, reqName: String)
    : ResponseResolver<SubscriptionPaymentData>(activity, "GetSubscriptionDetails", reqName){

    override fun success(subscriptionPayment: SubscriptionPaymentData?) {
        // The shared loading dialog is hidden before navigating away.
        LoadingDialog.hide()
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        // A null bundleId becomes 0, and courseId is put explicitly as null, so the payment screen
        // receives no course.
        bundle.putInt("bundleId", subscriptionPayment!!.bundleId?.toInt() ?:0)
        bundle.putString("courseId", null)
        val intent = Intent(activity, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Errors are ignored, so no payment screen opens and the loading dialog is not hidden here.
     */
    override fun onError(error: APIError) {

    }
}
