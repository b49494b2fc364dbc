/*
 * Handles the reply to a Subscription_RazorPay_Complete request. A status of 200 dismisses the
 * dialog, cancels the failure alarms and verifies the transaction using the plan name and final
 * amount. On SDK 30 and later, verification runs at once. Earlier versions first show the result
 * layout, a quote and a spinning wheel, then verify after a delay. Any other status only dismisses
 * the dialog; errors are logged, and a null response does nothing.
 */
package com.valmerix.payment.ui

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.PaymentResponse2
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil

class RazorPayCompleteResolver(activity: FragmentActivity, private val fragment: PlansPurchaseFragment, txnId: String, showProgress: Boolean )
    : ResponseResolver<PaymentResponse2?>(activity, showProgress, true, "Subscription_RazorPay_Complete", txnId) {
    override fun onError(error: APIError) {
        Log.e("payment","razor pay complete ___Fail"+error)
    }
    override fun success(response: PaymentResponse2?) {
        if (response != null) {
            val intent = Intent()
            intent.putExtra("txnId", fragment.subscriptionViewModel.planName)
            if (response.status == 200) {
                fragment.dismissDialog()
                if (Build.VERSION.SDK_INT >= 30) {
                    fragment.verifyTransactionAfterPayment(fragment.subscriptionViewModel.planName, fragment.finalAmount.toString(), false)
                } else {
                    fragment.binding.resultLayout.visibility = View.VISIBLE
                    fragment.binding.countText.text = CommonUtil.getNextQuote(fragment.requireActivity())
                    fragment.binding.progressWheel.visibility = View.VISIBLE
                    fragment.binding.progressWheel.spin()
                    // Handler() binds to the calling thread's Looper, and verification runs 3000
                    // ms later with the amount as a string.
                    Handler().postDelayed({
                        fragment.verifyTransactionAfterPayment(fragment.subscriptionViewModel.planName, fragment.finalAmount.toString(), false)
                    }, 3000)
                }
                // This runs immediately in both SDK branches, so on older versions the alarms are
                // cancelled before the delayed verification.
                fragment.cancelFailureAlarms()
            } else {
                fragment.dismissDialog()
            }
        }
    }
}
