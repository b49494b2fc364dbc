/*
 * Scrolls the editor activity's scrollView to its bottom, reaching the activity through the
 * ScrollTask it was built with.
 */
package com.valmerix.activity;

import android.view.View;

public final class EditorScrollRunnable implements Runnable {

    public final EditorActivity.ScrollTask scrollHolder;

    public EditorScrollRunnable(EditorActivity.ScrollTask scrollHolder) {
        this.scrollHolder = scrollHolder;
    }

    @Override
    public void run() {
        this.scrollHolder.editorActivity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
