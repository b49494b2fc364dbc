package com.valmerix.activity;

import android.view.View;

import com.valmerix.fragment.ScrollAnimationListener;

/**
 * Runnable that dispatches on its type.
 * Type 0: ReplyActivity -> loadReplies()
 * Type 1: ScrollAnimationListener -> hides the filter containers
 * The socket verifier, ping and transport-close kinds (2, 3 and others) ran only PayU's socket-client internals and nothing in the app constructs them, so they are left out.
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
        }
    }
}
