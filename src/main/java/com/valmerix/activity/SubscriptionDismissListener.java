/*
 * Closes the payment screen's dialog on click, but only while the activity is neither finishing
 * nor destroyed; otherwise the click does nothing. The dialog field is read at click time.
 */
package com.valmerix.activity;

import android.view.View;

public final class SubscriptionDismissListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;

    public SubscriptionDismissListener(SubscriptionPaymentActivity_Depricated activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SubscriptionPaymentActivity_Depricated activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.dialog.dismiss();
        }
    }
}
