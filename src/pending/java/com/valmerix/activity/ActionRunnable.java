package com.valmerix.activity;

import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.fragment.ExploreCourseFragment;

/**
 * Runs one of several actions chosen by actionType. The target must be of the type its case casts
 * to, or run() throws ClassCastException. Any value other than 0 to 3 falls to the default case.
 */
public final class ActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;

    public ActionRunnable(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((View) this.target).setVisibility(View.GONE);
                return;
            case 1:
                ExploreCourseFragment exploreCourseFragment = (ExploreCourseFragment) this.target;
                LoadingDialog.show(exploreCourseFragment.getActivity(), "Setting up account");
                // Shows the loading dialog first, then schedules retryRunnable on the fragment's
                // handler 1500 ms later.
                exploreCourseFragment.uiHandler.postDelayed(exploreCourseFragment.retryRunnable, 1500L);
                return;
            case 2:
                com.payu.socketverification.socketclient.client.r socketClient = (com.payu.socketverification.socketclient.client.r) this.target;
                // A packet of type 1 carrying e goes out only while c is set. i() runs either way.
                if (socketClient.c) {
                    com.payu.socketverification.socketclient.client.r.k.fine("performing disconnect ("
                            + ((com.payu.socketverification.socketclient.client.r) this.target).e + ")");
                    com.payu.socketverification.socketclient.client.r socketClient2 = (com.payu.socketverification.socketclient.client.r) this.target;
                    com.payu.socketverification.socketclient.parser.b disconnectPacket = new com.payu.socketverification.socketclient.parser.b(1);
                    disconnectPacket.c = socketClient2.e;
                    socketClient2.f.j(disconnectPacket);
                }
                socketClient.i();
                if (socketClient.c) {
                    socketClient.m("io client disconnect");
                    return;
                }
                return;
            case 3:
                // Case 3 never reads target.
                com.payu.socketverification.socketclient.thread.b.b(new MultiTaskRunnable(this, 5));
                return;
            default:
                easypay.appinvoke.actions.a passwordAction = (easypay.appinvoke.actions.a) this.target;
                passwordAction.d("PASSWORD_FINDER", passwordAction.a_4.get("PASSWORD_FINDER"));
                return;
        }
    }
}
