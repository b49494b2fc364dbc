package com.valmerix.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Notifies the fragment's scroll callback while its list scrolls downward.
 */
public final class UnAttemptedTestScrollListener extends RecyclerView.OnScrollListener {
    public final UnAttemptedTestFragment fragment;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        recyclerView.canScrollVertically(1);
    }

    public UnAttemptedTestScrollListener(UnAttemptedTestFragment unAttemptedTestFragment) {
        this.fragment = unAttemptedTestFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only react while the list is scrolled downwards
        if (dy > 0) {
            // The host's chapter callback hides its header on every downward scroll event. That
            // can happen many times during one fling.
            if (UnAttemptedTestFragment.chapterCallback != null) UnAttemptedTestFragment.chapterCallback.hideChapters();
        }
    }
}
