/*
 * Runs one of three deferred actions, chosen by kind, on an untyped target, which must be the type
 * that kind casts to. Kind 0 hides an overlay view on a FragmentViewCallback's fragment. Kind 1
 * emits a "upi-verification" message over a socket client and schedules the verifier's runnable
 * again. Any other kind moves an engine.io client object to OPENING.
 */
package com.valmerix.fragment;

import android.os.Handler;

import com.valmerix.activity.DispatchRunnable;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((FragmentViewCallback) obj).fragment.binding.overlayView.setVisibility(8);
                return;
            case 1:
                // The socket verifier is reached through the DispatchRunnable's target field.
                com.payu.socketverification.socket.h upiSocketVerifier = (com.payu.socketverification.socket.h) ((DispatchRunnable) obj).target;
                com.payu.socketverification.socketclient.client.r socketClient = upiSocketVerifier.i;
                if (socketClient != null) {
                    socketClient.e("upi-verification", upiSocketVerifier.q.a);
                }
                Handler handler = upiSocketVerifier.k;
                if (handler != null && upiSocketVerifier.r != null) {
                    // The delay is q.d multiplied by 1000. For example, a value of 5 gives 5000
                    // ms. Nothing is posted when either the handler or the runnable is null.
                    handler.postDelayed(upiSocketVerifier.r, upiSocketVerifier.q.d * 1000L);
                    return;
                }
                return;
            default:
                com.payu.socketverification.socketclient.engineio.client.r engineIoTransport = (com.payu.socketverification.socketclient.engineio.client.r) obj;
                com.payu.socketverification.socketclient.engineio.client.q readyState = engineIoTransport.l_2;
                // Only a null or CLOSED state is moved to OPENING before k() is called. Any other
                // state returns without action.
                if (readyState == null || readyState == com.payu.socketverification.socketclient.engineio.client.q.CLOSED) {
                    engineIoTransport.l_2 = com.payu.socketverification.socketclient.engineio.client.q.OPENING;
                    engineIoTransport.k();
                    return;
                }
                return;
        }
    }
}
