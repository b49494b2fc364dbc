package com.valmerix.activity;

import android.view.View;

/**
 * Type 0 makes the view clickable and enabled again; any other type requests a new layout pass.
 */
public final class ViewPostRunnable implements Runnable {
    /**
     * Any value other than 0, negatives included, takes the requestLayout path.
     */
    public final int type;
    public final View view;

    public ViewPostRunnable(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                view.setClickable(true);
                view.setEnabled(true);
                return;
            default:
                view.requestLayout();
        }
    }
}
