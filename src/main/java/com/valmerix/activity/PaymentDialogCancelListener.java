/*
 * Holds the subscription screen so its click can reach the exit dialog that screen owns.
 */
package com.valmerix.activity;

import android.view.View;

/**
 * The exit survey dialog's skip button (SubscriptionOptionClickListener): closes the dialog.
 */
public final class PaymentDialogCancelListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;

    public PaymentDialogCancelListener(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap before the dialog exists, or after it has closed, does nothing.
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
    }
}
