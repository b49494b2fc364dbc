/*
 * Handles the server's reply after a Razorpay payment completes. A status of 200 hides progress,
 * logs the purchase to the app events logger with the selected plan's price and the upper-cased
 * currency code, and logs a Firebase "purchase" event. It then opens the success screen, directly
 * or after a delay, and updates the subscription. Any other status only hides progress, and a null
 * reply does nothing.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.valmerix.datamodels.PaymentResponse2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.math.BigDecimal;
import java.util.Currency;

public final class RazorpayPaymentResolver extends ResponseResolver<PaymentResponse2> {
    public final SubscriptionPaymentBaseClass activity;

    public RazorpayPaymentResolver(SubscriptionPaymentBaseClass activity, SubscriptionPaymentBaseClass context, boolean showLoader, String params) {
        super(context, showLoader, true, "Subscription_RazorPay_Complete", params);
        this.activity = activity;
    }

    @Override
    public void onError(APIError error) {
        error.toString();
    }

    @Override
    public void success(PaymentResponse2 resp) {
        if (resp == null) return;
        Intent intent2 = new Intent();
        SubscriptionPaymentBaseClass activity = this.activity;
        intent2.putExtra("txnId", activity.txnId);
        if (resp.getStatus() == 200) {
            activity.hideProgress();
            // Currency.getInstance throws IllegalArgumentException when the upper-cased code is
            // not an ISO 4217 currency code.
            activity.appEventsLogger.logPurchase(BigDecimal.valueOf(activity.selectedPlan.price), Currency.getInstance(activity.currencyCode.toUpperCase()), activity.fbPurchaseParams);
            activity.firebaseAnalytics.logEvent("purchase", activity.purchaseParams);
            // From API 30 the success screen opens at once; below it, a task is posted to run 3000
            // ms later. In both cases updateSubscription runs right away.
            if (Build.VERSION.SDK_INT >= 30) {
                activity.openPaymentSuccess(activity.txnId, String.valueOf(activity.selectedPlan.price), false);
            } else {
                androidx.core.view.insets.d delayedTask = new androidx.core.view.insets.d(this,5);
                new Handler().postDelayed(delayedTask, 3000);
            }
            activity.updateSubscription();
        } else {
            activity.hideProgress();
        }
    }
}
