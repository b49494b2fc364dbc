/*
 * Handles the server's reply when PaymentCardsActivity completes a subscription payment. With a
 * status of 200, it clears the stored transaction id, loads the transaction details and cancels
 * failure alarms. Any other status only closes the dialogs. A null response does nothing, and an
 * API error just dismisses the activity's dialog.
 */
package com.valmerix

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.PaymentResponse2
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.PaymentUtil

class SubscriptionCompleteResolver(
  val activity: PaymentCardsActivity,
  dialogMessage: String
) :
  ResponseResolver<PaymentResponse2?>(activity, true, true, "Subscription_RazorPay_Complete", dialogMessage) {

  override fun success(paymentResponse2: PaymentResponse2?) {
    if (paymentResponse2 != null) {
      val resultIntent = Intent()
      resultIntent.putExtra("txnId", activity.transactionId)
      if (paymentResponse2.status == 200) {
        activity.dismissDialog()
        val editor: SharedPreferences? =
          activity.sharedPreferences
        // The id is overwritten with an empty string rather than removed. The !! throws if the
        // activity has no preferences.
        editor!!.edit().putString("payment_transactionId", "").apply()
        // On Android 11 and later the details are fetched at once. Older versions show a loading
        // dialog and fetch after 5000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          activity.fetchTransactionDetails(activity.transactionId)
        } else {
          LoadingDialog.show(activity)
          // The no-argument Handler uses the current thread's looper, so the delayed fetch runs on
          // the thread that received this callback.
          Handler().postDelayed({  activity.fetchTransactionDetails(activity.transactionId) }, 5000)
        }
        val paymentUtil = PaymentUtil(activity)
        paymentUtil.cancelFailureAlarms()
      } else {
        activity.dismissDialog()
        // Dismissing is skipped when the activity is finishing or destroyed, which would otherwise
        // risk a window error.
        if (LoadingDialog.isShowing() && !activity.isFinishing()
          && !activity.isDestroyed()
        ) {
          LoadingDialog.dismiss()
        }
      }
    }
  }

  override fun onError(error: APIError) {
    activity.dismissDialog()
  }

}
