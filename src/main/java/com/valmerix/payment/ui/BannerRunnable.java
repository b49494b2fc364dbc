/*
 * Makes the purchase fragment's banner visible, starts the animator and then reposts itself on the
 * handler 5000 ms later. Once posted it keeps repeating every five seconds until it is removed
 * from the handler. Each run calls getBinding, so the fragment's view binding must still be
 * available.
 */
package com.valmerix.payment.ui;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;

public final class BannerRunnable implements Runnable {
    public final AnimatorSet animator;
    public final Handler handler;
    public final PlansPurchaseFragment fragment;

    public BannerRunnable(PlansPurchaseFragment fragment1, AnimatorSet animator, Handler handler) {
        this.fragment = fragment1;
        this.animator = animator;
        this.handler = handler;
    }

    @Override
    public void run() {
        fragment.getBinding().bannerView.setVisibility(View.VISIBLE);
        animator.start();
        handler.postDelayed(this,5000);
    }
}
