package com.valmerix.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class AttemptedTestScrollListener extends RecyclerView.OnScrollListener {
    public final AttemptedTestFragment fragment;

    public AttemptedTestScrollListener(AttemptedTestFragment attemptedTestFragment) {
        fragment = attemptedTestFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        recyclerView.canScrollVertically(1);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a positive dy hides the toolbar, bottom bar and floating button. Zero or negative
        // dy never shows them again here.
        if (dy > 0) {
            AttemptedTestFragment attemptedTestFragment = fragment;
            attemptedTestFragment.scrollCallback.hideToolbar();
            attemptedTestFragment.scrollCallback.hideBottomBar();
            attemptedTestFragment.scrollCallback.hideFloatingButton();
        }
    }
}
