/*
 * Scroll listener for the study history list that records layout positions while the user scrolls
 * down, and requests the next page once the list comes to rest at its bottom.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final StudyActivity activity;

    public PaginationScrollListener(StudyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // It acts only when scrolling has stopped and the list cannot move any further down.
        if (recyclerView.canScrollVertically(1) || newState != RecyclerView.SCROLL_STATE_IDLE) return;
        StudyActivity activity = this.activity;
        // A request needs more than one item, no load in progress, and the visible child count
        // plus the first visible position reaching the item count. For example, 5 visible items
        // starting at position 15 in a list of 20 gives 20 >= 20.
        if (activity.studyItems.size() > 1 && activity.pageSize + activity.totalCount >= activity.requestCount && !activity.isLoading) {
            if (activity.hasMorePages) {
                ((ProgressBar) activity.binding.progressBar).setVisibility(View.VISIBLE);
            }
            // isLoading is set before setDateRange(0, 0), so later idle events cannot start a
            // second request.
            activity.isLoading = true;
            activity.setDateRange(0, 0);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls update the stored values, so the check above uses the values from
        // the last downward move.
        if (dy > 0) {
            StudyActivity activity = this.activity;
            activity.pageSize = activity.layoutManager.getChildCount();
            activity.requestCount = activity.layoutManager.getItemCount();
            activity.totalCount = activity.layoutManager.findFirstVisibleItemPosition();
        }
    }
}
