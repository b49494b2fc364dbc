/*
 * Handles the server's reply to completing a Razorpay subscription payment on behalf of
 * SubscriptionPaymentActivity_Depricated. On a 200 status it hides progress, logs the purchase to
 * the activity's app-events logger and to Firebase Analytics, then shows the result. On API 30 and
 * above that result is the success screen; older devices get a placeholder with a spinner and a
 * delayed runnable. Any other status only hides progress, and errors are not shown to the user.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.valmerix.datamodels.PaymentResponse2;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;

import java.math.BigDecimal;
import java.util.Currency;

public final class RazorPayCompleteResolver extends ResponseResolver<PaymentResponse2> {
    public final SubscriptionPaymentActivity_Depricated activity;

    /**
     * The first activity is kept for the callbacks; the second is passed to the base resolver as
     * its context, along with the "Subscription_RazorPay_Complete" tag and ct.
     */
    public RazorPayCompleteResolver(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity, SubscriptionPaymentActivity_Depricated context, String ct, boolean showProgressPopup) {
        super(context, showProgressPopup, true, "Subscription_RazorPay_Complete", ct);
        this.activity = subscriptionPaymentActivity;
    }

    @Override
    public final void onError(APIError error) {
        error.toString();
    }

    @Override
    public final void success(PaymentResponse2 paymentResponse) {
        // A null response changes nothing on screen, so progress stays visible.
        if (paymentResponse != null) {
            Intent intent = new Intent();
            SubscriptionPaymentActivity_Depricated activity = this.activity;
            intent.putExtra("txnId", activity.txnId);
            if (paymentResponse.getStatus() == 200) {

                activity.hideProgress();
                // Currency.getInstance accepts only upper-case ISO 4217 codes, so "inr" becomes
                // "INR"; a lower-case code would throw IllegalArgumentException.
                activity.appEventsLogger.logPurchase(BigDecimal.valueOf(activity.amount), Currency.getInstance(activity.currency.toUpperCase()), activity.purchaseParams);
                activity.firebaseAnalytics.logEvent("purchase", activity.purchaseEventParams);
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.showPaymentSuccess(activity.txnId, String.valueOf(activity.amount), false);
                } else {
                    activity.binding.placeholderLayout.setVisibility(View.VISIBLE);
                    activity.binding.placeholderText.setText(CommonUtil.Companion.getNextQuote(activity));
                    activity.binding.progressWheel.setVisibility(View.VISIBLE);
                    activity.binding.progressWheel.spin();
                    new Handler().postDelayed(new androidx.compose.ui.EnrolmentDoneRunnable(this, 6), 3000);
                }
                // Runs immediately on both branches, not after the 3000 ms delay on older devices.
                activity.completePurchase();
                return;
            }
            activity.hideProgress();
        }
    }
}
