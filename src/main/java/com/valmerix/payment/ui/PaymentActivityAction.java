/*
 * Kotlin no-argument action that turns its action code into a startRazorPayPayment call on the
 * activity: code 0 passes 1, and every other code passes 0.
 */
package com.valmerix.payment.ui;

import com.valmerix.constant.AppConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentActivityAction implements Function0 {
    public final int action;
    public final PaymentOtherOptionActivity activity;

    @Override
    public final Object invoke() {
        PaymentOtherOptionActivity activity = this.activity;
        // Any action other than 0, negatives included, takes the default branch; for example,
        // action 3 calls startRazorPayPayment(0).
        switch (action) {
            case 0: {
                boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
                String constantValue = AppConstants.DEFAULT_VALUE;
                activity.startRazorPayPayment(1);
                return Unit.INSTANCE;
            }
            default: {
                boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
                String constantValue = AppConstants.DEFAULT_VALUE;
                activity.startRazorPayPayment(0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The arguments come as activity then action, the reverse of the field order.
     */
    public PaymentActivityAction(PaymentOtherOptionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
