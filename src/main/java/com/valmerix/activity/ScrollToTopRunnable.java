/*
 * Scrolls the editor activity's scroll view to the top when run, reaching it through the given
 * ScrollTask.
 */
package com.valmerix.activity;

public final class ScrollToTopRunnable implements Runnable {
    public final EditorActivity.ScrollTask scrollTask;

    public ScrollToTopRunnable(EditorActivity.ScrollTask scrollTask) {
        this.scrollTask = scrollTask;
    }

    @Override
    public final void run() {
        // 33 is View.FOCUS_UP
        this.scrollTask.editorActivity.scrollView.fullScroll(33);
    }
}
