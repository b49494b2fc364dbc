/*
 * Handles the PayUBiz payment-URL response. A non-empty url opens in a custom tab. Otherwise it
 * reloads the cached user profile, labels the payment "Pay via Card", logs the event and shows the
 * phone-number dialog, which continues with phoneNumberDoneClicked. A null body or an error
 * changes nothing.
 */
package com.valmerix.payment.ui

import android.text.TextUtils
import com.valmerix.datamodels.payment.PayUBizData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import com.valmerix.util.openCustomTab

class PaymentUrlResponseResolver(
    private val activity: PaymentOtherOptionActivity,
    orderId: String
) : ResponseResolver<PayUBizData>(
    activity,
    true,
    true,
    "Subscription_PayUBiz",
    orderId
) {
    override fun success(p0: PayUBizData?) {
        if (p0 == null) return
        if (!TextUtils.isEmpty(p0.url)) activity.openCustomTab(p0.url!!)
        else {
            activity.subscriptionViewModel.userProfile = activity.userCacheManager!!.getUserData()
            activity.paymentOptionString = "Pay via Card"
            activity.firebaseAnalytics!!.logEvent("PayScr_DebitCredit", null)
            CommonUtil.showPhoneNumberDialog(
                activity.defaultPreferences,
                activity.userCacheManager,
                activity
            ) { activity.phoneNumberDoneClicked() }
        }

    }

    override fun onError(error: APIError) {
    }

}
