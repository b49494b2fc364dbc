/*
 * Kotlin no-argument action that shows the loading dialog over the activity, then calls
 * startRazorPayPayment with 0 and returns Unit.
 */
package com.valmerix.payment.ui;

import com.valmerix.customViews.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideLoaderAction implements Function0 {
    public final PaymentOtherOptionActivity activity;

    public HideLoaderAction(PaymentOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
        PaymentOtherOptionActivity activity = this.activity;
        // Shown before the payment call starts; RazorpayPageWebViewClient calls
        // LoadingDialog.dismiss once a page finishes loading.
        LoadingDialog.show(activity);
        activity.startRazorPayPayment(0);
        return Unit.INSTANCE;
    }
}
