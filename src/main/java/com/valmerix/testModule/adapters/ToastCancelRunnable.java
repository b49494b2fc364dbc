/*
 * Posted task that cancels the toast held by QuestionPagerAdapter's companion, if there is one;
 * both kinds do the same, and nothing happens when no toast is held.
 */
package com.valmerix.testModule.adapters;

public final class ToastCancelRunnable implements Runnable {
    public final int kind;

    public ToastCancelRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (QuestionPagerAdapter.Companion.getCurrentToast() != null) {
                    QuestionPagerAdapter.Companion.getCurrentToast().cancel();
                    return;
                }
                return;
            default:
                if (QuestionPagerAdapter.Companion.getCurrentToast() != null) {
                    QuestionPagerAdapter.Companion.getCurrentToast().cancel();
                    return;
                }
                return;
        }
    }
}
