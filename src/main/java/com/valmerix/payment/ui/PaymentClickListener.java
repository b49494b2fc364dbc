/*
 * Click listener whose handler only reads the activity's static isStripeSupported flag into a
 * local.
 */
package com.valmerix.payment.ui;

import android.view.View;

public final class PaymentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean stripeSupported = PaymentOtherOptionActivity.isStripeSupported;
    }
}
