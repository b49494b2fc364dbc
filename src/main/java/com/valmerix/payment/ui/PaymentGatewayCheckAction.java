/*
 * Kotlin no-argument action that picks how the activity starts a payment. In mode 0 it checks the
 * activity's default payment gateway: gateway type 8 calls startRazorPayPayment(4), and any other
 * case calls startDefaultPayment. Any other mode calls startRazorPayPayment(1).
 */
package com.valmerix.payment.ui;

import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.SubscriptionPaymentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentGatewayCheckAction implements Function0 {
    public final int mode;
    public final PaymentOtherOptionActivity activity;

    @Override
    public final Object invoke() {
        PaymentOtherOptionActivity activity = this.activity;
        switch (mode) {
            case 0: {
                boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
                try {
                    SubscriptionPaymentData.DefaultPaymentGateway gateway = activity.defaultPaymentGateway;
                    // A null gateway takes the startDefaultPayment branch, as does any type other
                    // than 8.
                    if (gateway != null && gateway.getGatewayType() == 8) {
                        String constantValue = AppConstants.DEFAULT_VALUE;
                        activity.startRazorPayPayment(4);
                    } else {
                        activity.startDefaultPayment();
                    }
                } catch (Exception e) {
                    String constantValue = AppConstants.DEFAULT_VALUE;
                    activity.startRazorPayPayment(4);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
                String constantValue = AppConstants.DEFAULT_VALUE;
                activity.startRazorPayPayment(1);
                return Unit.INSTANCE;
            }
        }
    }

    public PaymentGatewayCheckAction(PaymentOtherOptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
