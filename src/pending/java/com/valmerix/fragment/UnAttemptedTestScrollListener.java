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
            // All three callbacks fire, in this order, on every downward scroll event. That can
            // happen many times during one fling.
            UnAttemptedTestFragment listener = this.fragment;
            listener.scrollCallback.onListScrolled();
            listener.scrollCallback.onContentScrolled();
            listener.scrollCallback.onScrolledDown();
        }
    }
}
