/*
 * Handles the server's reply to a subscription payment. success first clears the stored
 * transaction id; on status 200 it reads the saved amount and currency from default preferences,
 * logs the purchase to both analytics loggers, and then either fetches transaction details at once
 * on Android R and above or posts a delayed action on older versions. A non-200 reply only closes
 * the loading dialog while the activity is alive, and a null response or onError does nothing
 * further.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Build
import android.os.Handler
import com.valmerix.datamodels.PaymentResponse2
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.PaymentUtil
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Handles the server's reply after a subscription payment and records the purchase.
 */
class SubCoursePaymentResolver(
        @JvmField val activity: SubCourseActivity,
        s: String
) : ResponseResolver<PaymentResponse2>(activity, false, true, "Subscription_RazorPay_Complete", s) {
    override fun success(response: PaymentResponse2?) {
        // This runs for every reply, including null and non-200 ones.
        activity.viewModel.defaultPreferences.edit().putString("payment_transactionId", "").apply()
        if (response != null) {
            Intent().putExtra("txnId", activity.transactionId)
            if (response.status == 200) {
                val amountRef = Ref.ObjectRef<String?>()
                amountRef.element =
                        activity.viewModel.defaultPreferences.getString("payment_final_amount", "")
                // The code is upper-cased before Currency.getInstance, which expects an ISO 4217
                // code; for example "inr" becomes "INR".
                val string: String? = activity.viewModel.defaultPreferences.getString("payment_currency_type", "")
                // The stored amount string is parsed to a double; for example "499.0" becomes
                // BigDecimal 499.0, and a null amount becomes 0.0.
                activity.viewModel.logger.logPurchase(
                        BigDecimal.valueOf(
                                if (amountRef.element != null) amountRef.element!!.toDouble() else 0.0
                        ),
                        Currency.getInstance(string?.uppercase(Locale.getDefault())),
                        activity.facebookBundle
                )
                activity.viewModel.firebaseAnalytics.logEvent("purchase", activity.purchaseBundle)
                // On API 30 and above the details are fetched immediately; below that the action
                // runs after 5000 ms on the current thread's Looper, receiving amountRef itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val t = activity
                    val txnId = activity.transactionId
                    t.fetchTransactionDetails(txnId)
                } else Handler().postDelayed(androidx.activity.PostedPaymentAction(6, activity, amountRef), 5000L)
                // Failure alarms are cancelled on every 200 reply, whichever branch ran above.
                PaymentUtil(activity.mActivity).cancelFailureAlarms()
            } else {
                if (com.valmerix.customViews.LoadingDialog.isShowing() && !activity.isFinishing && !activity.isDestroyed) com.valmerix.customViews.LoadingDialog.dismiss()
            }
        }
    }

    /**
     * Errors are ignored: nothing is dismissed or logged here.
     */
    override fun onError(error: APIError) {
    }
}
