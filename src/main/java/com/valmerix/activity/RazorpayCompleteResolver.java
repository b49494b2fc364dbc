/*
 * Finishes a Razorpay subscription payment for RecommendedDocActivity once the server replies. On
 * status 200 it reloads the stored amount and currency and cancels the failure alarms. On API 30
 * and up it fetches the transaction details at once; on older versions it does so after a delay,
 * behind a loading dialog. Any other status, and any error, only dismisses the progress
 * indicators.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.PaymentResponse2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.PaymentUtil;

public final class RazorpayCompleteResolver extends ResponseResolver<PaymentResponse2> {
    public final RecommendedDocActivity docActivity;

    public RazorpayCompleteResolver(RecommendedDocActivity activity, RecommendedDocActivity activity2, String requestTag) {
        super(activity2, true, true, "Subscription_RazorPay_Complete", requestTag);
        this.docActivity = activity;
    }

    @Override
    public void onError(APIError aPIError) {
        this.docActivity.dismissProgress();
    }

    @Override
    public void success(PaymentResponse2 res) {
        RecommendedDocActivity activity = this.docActivity;
        // The saved transaction id is blanked first, so it is cleared whatever the reply, even a
        // null one.
        this.docActivity.prefs.edit().putString("payment_transactionId", "").apply();
        if (res != null) {
            Intent intent = new Intent();
            intent.putExtra("txnId", activity.transactionId);
            if (res.getStatusCode() == 200) {
                activity.dismissProgress();
                activity.finalAmount = activity.prefs.getString("payment_final_amount", "");
                activity.currencyType = activity.prefs.getString("payment_currency_type", "");
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.fetchTransactionDetails(activity.transactionId, activity.finalAmount);
                } else {
                    LoadingDialog.show(activity);
                    // Handler() binds to the calling thread's looper, and the posted task runs
                    // 5000 ms later.
                    new Handler().postDelayed(new androidx.appcompat.widget.RecommendedDocTransactionFetch(this, 5), 5000);
                }
                new PaymentUtil(activity).cancelFailureAlarms();
                return;
            }
            activity.dismissProgress();
            // The loading dialog is dismissed only while the activity is neither finishing nor
            // destroyed.
            if (LoadingDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                LoadingDialog.dismiss();
            }
        }
    }
}
