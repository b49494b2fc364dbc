/*
 * Runs one of two static ContentDisplayActivity handlers on the stored activity, chosen by the int
 * given at construction, so one Runnable type can be posted for either case.
 */
package com.valmerix.activity;

public final class ContentDisplayRunnable2 implements Runnable {
    public final int action;
    public final ContentDisplayActivity activity;

    public ContentDisplayRunnable2(ContentDisplayActivity contentDisplayActivity, int i) {
        this.action = i;
        this.activity = contentDisplayActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ContentDisplayActivity.handleLastChildDismissed(this.activity);
                return;
            // Any value other than 0, not only 1, runs the rating handler.
            default:
                ContentDisplayActivity.handleRatingUpdated(this.activity);
                return;
        }
    }
}
