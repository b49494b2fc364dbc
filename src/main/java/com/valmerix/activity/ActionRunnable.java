package com.valmerix.activity;

import android.view.View;

import com.valmerix.customViews.LoadingDialog;
import com.valmerix.fragment.ExploreCourseFragment;

/**
 * Runs one of several actions chosen by actionType. The target must be of the type its case casts
 * to, or run() throws ClassCastException.
 * The PayU socket client's disconnect (2), its worker hand-off (3) and easypay's password finder (others) ran only
 * those SDKs' internals and nothing in the app constructs them, so they are left out.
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
            default:
                return;
        }
    }
}
