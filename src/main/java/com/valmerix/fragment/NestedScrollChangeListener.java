/*
 * Scroll listener for the unattempted-tests page that hides the chapters through the static
 * chapterCallback whenever the page moves down.
 */
package com.valmerix.fragment;

import androidx.core.widget.NestedScrollView;

/** Tells the fragment's scroll callback when the page scrolls down; previousScrollY holds the last position. */
public final class NestedScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final UnAttemptedTestFragment fragment;
    /**
     * A one-element array, so the last position can be rewritten from inside the listener while
     * the caller keeps the same array.
     */
    public final int[] previousScrollY;

    public NestedScrollChangeListener(UnAttemptedTestFragment fragment, int[] previousScrollY) {
        this.fragment = fragment;
        this.previousScrollY = previousScrollY;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only a downward move hides the chapters, for example scrollY 120 after 80; scrolling up
        // does nothing.
        if (scrollY > previousScrollY[0] && UnAttemptedTestFragment.chapterCallback != null) UnAttemptedTestFragment.chapterCallback.hideChapters();
        // Stored on every change, so each event is compared with the one before it.
        previousScrollY[0] = scrollY;
    }
}
