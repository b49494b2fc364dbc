/*
 * Dismisses the payment dialog and then finishes the activity.
 */
package com.valmerix.activity;

import android.view.View;

public final class SubscriptionDismissClickListener implements View.OnClickListener {
    public final SubscriptionPaymentBaseClass activity;

    public SubscriptionDismissClickListener(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass) {
        this.activity = subscriptionPaymentBaseClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.activity;
        // The dialog is dismissed before finish(), so its window is not left attached to a
        // finishing activity.
        subscriptionPaymentBaseClass.dialog.dismiss();
        subscriptionPaymentBaseClass.finish();
    }
}
