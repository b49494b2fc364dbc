/*
 * Runnable that moves to the UI thread and asks the subscription screen to refresh its countdown.
 * The result of the format call is discarded, so only updateCountdown changes anything.
 */
package com.valmerix.activity;

public final class SubscriptionUpdateRunnable implements Runnable {
    public final SubscriptionPaymentBaseClass activity;

    public SubscriptionUpdateRunnable(SubscriptionPaymentBaseClass activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                SubscriptionPaymentBaseClass activity = SubscriptionUpdateRunnable.this.activity;
                activity.countdownFormat.format(activity.remainingTime);
                activity.updateCountdown();

            }
        };

        activity.runOnUiThread(updateRunnable);
    }
}
