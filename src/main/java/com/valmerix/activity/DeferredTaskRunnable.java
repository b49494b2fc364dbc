package com.valmerix.activity;

import android.app.Dialog;

/**
 * Kind 0 shows a dialog on a SubscriptionPaymentActivity_Depricated. The other kind (a copy of the
 * PayU socket client's "xhr poll error" callback, which nothing here constructs) was dropped.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 0:
                SubscriptionPaymentActivity_Depricated activity = (SubscriptionPaymentActivity_Depricated) first;
                try {
                    // Showing a dialog on a finishing or destroyed activity throws, so this check
                    // comes first. Anything that still fails is only printed.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    ((Dialog) second).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
