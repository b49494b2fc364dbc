/*
 * Finishes the subscription activity whenever the dialog it is attached to is dismissed, for
 * whatever reason.
 */
package com.valmerix.activity;

import android.content.DialogInterface;

public final class SubscriptionDismissListener2 implements DialogInterface.OnDismissListener {
    public final SubscriptionPaymentBaseClass activity;

    public SubscriptionDismissListener2(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass) {
        this.activity = subscriptionPaymentBaseClass;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
