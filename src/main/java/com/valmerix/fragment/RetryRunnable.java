/*
 * Runs one of two delayed steps picked by type, and target is cast by that type, so type 0 needs
 * an ExploreCourseFragment and type 1 a Dialog.
 */
package com.valmerix.fragment;

import android.app.Dialog;

/** Delayed steps: 0 loads the explore screen's categories again, 1 closes a thank-you sheet. */
public final class RetryRunnable implements Runnable {
    public final Object target;
    public final int type;

    public RetryRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ExploreCourseFragment fragment = (ExploreCourseFragment) target;
                if (fragment.isAdded()) fragment.loadExploreCategories();
                return;
            // Only a dialog still showing is dismissed, so a late run after the sheet has closed
            // does nothing.
            case 1:
                Dialog dialog = (Dialog) target;
                if (dialog.isShowing()) dialog.dismiss();
                return;
            default:
        }
    }
}
