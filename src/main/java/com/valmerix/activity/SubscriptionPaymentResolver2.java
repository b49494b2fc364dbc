/*
 * Completes a subscription payment once the server replies. Every success callback first clears
 * the stored pending transaction id. A 200 status logs the purchase to appEventsLogger and
 * firebaseAnalytics and starts fetching transaction details; any other status only closes the
 * progress views. Request errors just dismiss the progress indicator.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.datamodels.PaymentResponse2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.PaymentUtil;

import java.math.BigDecimal;
import java.util.Currency;

public final class SubscriptionPaymentResolver2 extends ResponseResolver<PaymentResponse2> {
    public final UnAttemptedTestActivity activity;

    public SubscriptionPaymentResolver2(UnAttemptedTestActivity unAttemptedTestActivity, UnAttemptedTestActivity unAttemptedTestActivity2, String str) {
        super(unAttemptedTestActivity2, true, true, "Subscription_RazorPay_Complete", str);
        this.activity = unAttemptedTestActivity;
    }

    @Override
    public void success(PaymentResponse2 paymentResponse2) {
        UnAttemptedTestActivity unAttemptedTestActivity = this.activity;
        SharedPreferences sharedPreferences = unAttemptedTestActivity.prefs;
        sharedPreferences.edit().putString("payment_transactionId", "").apply();
        // A null body stops here, after the pref is cleared, with the progress views left as they
        // are.
        if (paymentResponse2 != null) {
            Intent intent = new Intent();
            intent.putExtra("txnId", unAttemptedTestActivity.transactionId);
            // On a non-200 status the progress is dismissed, and the shared LoadingDialog is
            // closed too, but only while it shows and the activity is alive.
            if (paymentResponse2.getStatusCode() != 200) {
                unAttemptedTestActivity.dismissProgress();
                if (!LoadingDialog.isShowing() || unAttemptedTestActivity.isFinishing() || unAttemptedTestActivity.isDestroyed()) {
                    return;
                }
                LoadingDialog.dismiss();
                return;
            }
            unAttemptedTestActivity.dismissProgress();
            unAttemptedTestActivity.finalAmount = unAttemptedTestActivity.prefs.getString("payment_final_amount", "");
            unAttemptedTestActivity.currencyType = unAttemptedTestActivity.prefs.getString("payment_currency_type", "");
            // Amount and currency come from prefs and must parse, or these calls throw: the amount
            // as a double, the currency as an ISO 4217 code after upper-casing. E.g. "499.00" and
            // "inr" give BigDecimal 499.0 and INR.
            unAttemptedTestActivity.appEventsLogger.logPurchase(BigDecimal.valueOf(Double.parseDouble(unAttemptedTestActivity.finalAmount)), Currency.getInstance(unAttemptedTestActivity.currencyType.toUpperCase()), unAttemptedTestActivity.facebookBundle);
            unAttemptedTestActivity.firebaseAnalytics.logEvent("purchase", unAttemptedTestActivity.paymentBundle);
            // On API 30 and above, the transaction details are fetched at once. Below that, the loading dialog is
            // shown and work resumes through e after a 3,000 ms delay.
            if (Build.VERSION.SDK_INT >= 30) {
                unAttemptedTestActivity.fetchTransactionDetails(unAttemptedTestActivity.transactionId, unAttemptedTestActivity.finalAmount);
            } else {
                LoadingDialog.show(unAttemptedTestActivity);
                new Handler().postDelayed(new androidx.media3.exoplayer.analytics.UnAttemptedTestTransactionFetch(this, 6), 3000L);
            }
            // Failure alarms are cancelled on both branches, right after the fetch is started or
            // scheduled.
            new PaymentUtil(unAttemptedTestActivity).cancelFailureAlarms();
        }
    }

    @Override
    public void onError(APIError apiError) {
        this.activity.dismissProgress();
    }
}
