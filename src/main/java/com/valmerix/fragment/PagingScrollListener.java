/*
 * Shows more of QuizSolutionFragment's solutions, three at a time, when the list comes to rest at
 * its bottom. onScrolled records layout positions into the fragment's spare fields on each
 * downward scroll. onScrollStateChanged reads those fields to decide whether to raise the
 * expandedAdapter count.
 */
package com.valmerix.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final QuizSolutionFragment fragment;

    public PagingScrollListener(QuizSolutionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // canScrollVertically(1) is false when the list cannot move further down, and state 0 is
        // SCROLL_STATE_IDLE.
        if (!recyclerView.canScrollVertically(1) && newState == 0) {
            QuizSolutionFragment fragment = this.fragment;
            // The last row is on screen when the visible count plus the first visible position
            // reaches the total: with 4 rows visible from position 6 and 10 items, 4 plus 6 is 10.
            // The second test stops growth once the adapter already holds every solution.
            if (fragment.spareIntTwo + fragment.spareIntThree >= fragment.spareIntOne && fragment.spareIntOne != fragment.solutions.size()) {
                fragment.collapsedCount += 3;
                int size = fragment.solutions.size();
                int i = fragment.collapsedCount;
                // Caps count at the list size. With 10 solutions and collapsedCount 12, it
                // becomes 10.
                if (i > size) {
                    fragment.expandedAdapter.count = size;
                } else {
                    fragment.expandedAdapter.count = i;
                }
                // The adapter must be notified after count changes.
                fragment.expandedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            QuizSolutionFragment fragment = this.fragment;
            fragment.spareIntTwo = fragment.listLayoutManager.getChildCount();
            fragment.spareIntOne = fragment.listLayoutManager.getItemCount();
            fragment.spareIntThree = fragment.listLayoutManager.findFirstVisibleItemPosition();
        }
    }
}
