/*
 * Handles the GetSubscriptionDetails response by dismissing the loading dialog and opening
 * PaymentBaseActivity. It passes the category id and name, the returned bundleId as an Int (0 when
 * absent) and an empty courseId. The overridden onError does nothing, so a failed call opens no
 * screen from here.
 */
package com.valmerix.viewmodels

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SubscriptionDetailsResolver(private val activity: Activity, private val catId: String, private val catName: String, message: String) : ResponseResolver<SubscriptionPaymentData>(activity, "GetSubscriptionDetails",message
) {
    override fun onError(error: APIError) {
    }

    override fun success(data: SubscriptionPaymentData?) {
        LoadingDialog.dismiss()

        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putInt("bundleId",
            if(data!!.bundleId != null) data.bundleId!!.toInt() else 0)
        bundle.putString("courseId", "")
        val intent = Intent(activity, PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        // The same activity both builds and launches the Intent, so it must still be running when
        // the response arrives.
        activity.startActivity(intent)

    }
}
