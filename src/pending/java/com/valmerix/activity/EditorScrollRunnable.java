package com.valmerix.activity;

import android.view.View;

public final class EditorScrollRunnable implements Runnable {

    public final ScrollTask scrollHolder;

    public EditorScrollRunnable(ScrollTask scrollHolder) {
        this.scrollHolder = scrollHolder;
    }

    @Override
    public void run() {
        // fullScroll with FOCUS_DOWN moves the scroll view to its bottom.
        this.scrollHolder.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
