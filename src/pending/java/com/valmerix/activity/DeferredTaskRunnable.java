package com.valmerix.activity;

import android.app.Dialog;

import java.util.logging.Logger;

/**
 * Kind 0 shows a dialog on a SubscriptionPaymentActivity_Depricated. Any other kind reports an
 * "xhr poll error" on the transport held by first.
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
        Exception error;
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
            default:
                Object[] args = (Object[]) second;
                // The first argument becomes the error cause only if it is an Exception. No
                // arguments, or a different type, gives a null cause.
                if (args.length <= 0 || !(args[0] instanceof Exception)) {
                    error = null;
                } else {
                    error = (Exception) args[0];
                }
                com.airbnb.lottie.model.animatable.m transport = (com.payu.socketverification.socketclient.engineio.client.transports.l) ((com.payu.socketverification.socketclient.engineio.client.e) first).b_4;
                Logger logger = com.payu.socketverification.socketclient.engineio.client.transports.l.o;
                transport.e("error", new com.payu.socketverification.socketclient.engineio.client.a("xhr poll error", error));
                return;
        }
    }
}
