package com.valmerix.activity;

import android.app.Activity;
import android.view.View;

import com.valmerix.fragment.ScrollAnimationListener;
import com.valmerix.fragment.TaskRunnable;
import com.payu.socketverification.socketclient.client.A;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that dispatches on its type.
 * Type 0: ReplyActivity -> loadReplies()
 * Type 1: ScrollAnimationListener -> hides the filter containers
 * Type 2: posts a TaskRunnable to the socket verifier's activity
 * Type 3: writes a ping packet and schedules the pong timeout
 * Any other type: marks the transport closed
 */
public final class DispatchRunnable implements Runnable {
    private final int type;
    private final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // target must be of the class its type expects, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                ((ReplyActivity) target).loadReplies();
                break;
            case 1:
                ScrollAnimationListener listener = (ScrollAnimationListener) target;
                listener.fragment.binding.entryFilterContainer.setVisibility(View.GONE);
                listener.fragment.binding.filterContainer.setVisibility(View.GONE);
                break;
            case 2:
                com.payu.socketverification.socket.h verifier = (com.payu.socketverification.socket.h) target;
                final Activity activity = verifier.g;
                // The task is posted only while the verifier's activity exists and is neither
                // finishing nor destroyed; otherwise it is dropped.
                if (activity != null && !activity.isFinishing() && !verifier.g.isDestroyed()) {
                    verifier.g.runOnUiThread(new TaskRunnable(this, 1));
                }
                break;
            case 3:
                A client = (A) ((ActionRunnable2) target).target;
                A.A.fine("writing ping packet - expecting pong within " + client.j + "ms");
                com.payu.socketverification.socketclient.thread.b.a(new MultiTaskRunnable(client, 4));
                long pingTimeout = client.j;
                // Any earlier timeout future is cancelled without interrupting, so at most one
                // timeout stays pending.
                Future<?> future = client.t;
                if (future != null) {
                    future.cancel(false);
                }
                // A non-positive j falls back to i + j; for example, j = 0 and i = 20000 give
                // 20000 ms.
                if (pingTimeout <= 0) {
                    pingTimeout = client.i + client.j;
                }
                ScheduledExecutorService pingScheduledExecutor = client.y;
                // The scheduler is recreated when it is absent or shut down, so schedule is not
                // called on a shut-down executor here.
                if (pingScheduledExecutor == null || pingScheduledExecutor.isShutdown()) {
                    client.y = Executors.newSingleThreadScheduledExecutor();
                }
                client.t = client.y.schedule(new com.bumptech.glide.load.engine.b(client, 3), pingTimeout, TimeUnit.MILLISECONDS);
                break;
            default:
                com.payu.socketverification.socketclient.engineio.client.transports.b transportTask = (com.payu.socketverification.socketclient.engineio.client.transports.b) target;
                com.payu.socketverification.socketclient.engineio.client.transports.d transport = transportTask.a;
                // The state is set to CLOSED before e("close") is called, so that call already
                // sees CLOSED.
                transport.l_2 = com.payu.socketverification.socketclient.engineio.client.q.CLOSED;
                transport.e("close");
                break;
        }
    }
}
