/*
 * Handles the server's confirmation of a completed subscription payment for
 * RecommendedTestActivity. A status other than 200 only hides progress and any loading dialog.
 * Status 200 logs the purchase from the amount and currency saved in prefs, continues either by
 * fetching transaction details or after a five-second delay, and cancels failure alarms.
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

import java.math.BigDecimal;
import java.util.Currency;

public final class SubscriptionPaymentResolver3 extends ResponseResolver<PaymentResponse2> {
    public final RecommendedTestActivity activity;

    public SubscriptionPaymentResolver3(RecommendedTestActivity recommendedTestActivity, RecommendedTestActivity context, String str) {
        super(context, true, true, "Subscription_RazorPay_Complete", str);
        this.activity = recommendedTestActivity;
    }

    @Override
    public final void onError(APIError aPIError) {
        this.activity.hideProgress();
    }

    @Override
    public void success(PaymentResponse2 response) {
        // The saved transaction id is cleared before the response is checked, so it is cleared
        // even for a null or failed response.
        this.activity.prefs.edit().putString("payment_transactionId", "").apply();
        if (response != null) {
            new Intent().putExtra("txnId", this.activity.transactionId);
            if (response.getStatus() != 200) {
                this.activity.hideProgress();
                // The loading dialog is dismissed only while the activity is still alive.
                if (LoadingDialog.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    LoadingDialog.dismiss();
                    return;
                }
                return;
            }
            RecommendedTestActivity recommendedTestActivity = this.activity;
            recommendedTestActivity.hideProgress();
            // payment_final_amount must parse as a double, and payment_currency_type must be a
            // valid ISO 4217 code once uppercased; otherwise parseDouble or Currency.getInstance
            // throws, and the empty defaults fail both.
            recommendedTestActivity.finalAmount = recommendedTestActivity.prefs.getString("payment_final_amount", "");
            recommendedTestActivity.currencyType = recommendedTestActivity.prefs.getString("payment_currency_type", "");
            recommendedTestActivity.appEventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(recommendedTestActivity.finalAmount)), Currency.getInstance(recommendedTestActivity.currencyType.toUpperCase()), recommendedTestActivity.facebookParams);
            recommendedTestActivity.firebaseAnalytics.logEvent("purchase", recommendedTestActivity.analyticsParams);
            // API 30 and above fetch transaction details at once; older versions show the loading
            // dialog and post a DelayedAction built from this resolver to run after 5000 ms.
            if (Build.VERSION.SDK_INT >= 30) {
                recommendedTestActivity.fetchTransactionDetails(recommendedTestActivity.transactionId, recommendedTestActivity.finalAmount);
            } else {
                LoadingDialog.show(recommendedTestActivity);
                new Handler().postDelayed(new androidx.appcompat.widget.DelayedAction(this, 13), 5000L);
            }
            // Failure alarms are cancelled on every status-200 response, whichever branch ran.
            new PaymentUtil(this.activity).cancelFailureAlarms();
        }
    }
}
