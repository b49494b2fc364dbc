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
        // Only a positive dy hides the host's header (the chapter callback). Zero or negative
        // dy never shows it again here.
        if (dy > 0) {
            if (UnAttemptedTestFragment.chapterCallback != null) UnAttemptedTestFragment.chapterCallback.hideChapters();
        }
    }
}
