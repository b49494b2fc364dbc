/*
 * Drives paging for the test discussion list from scroll events. onScrolled records layout
 * positions on downward scrolls. onScrollStateChanged uses those positions to show or hide the
 * continue button for unpaid courses and to request the next page for paid ones.
 */
package com.valmerix.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class TestDiscussionScrollListener extends RecyclerView.OnScrollListener {
    public final TestDiscussionFragment fragment;

    public TestDiscussionScrollListener(TestDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    // Scroll state changed: toggles the load-more views and loads the next page at the end of the list.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int recyclerSttate) {
        int pageLimitTemp = fragment.pageLimit;
        int pageSizeTemp = fragment.pageSize;
        if (!fragment.isPaidCourse) {
            // pageLimit plus pageSize is the visible child count plus the first visible position,
            // so 4 + 2 = 6 shows the button; once it is visible, the else branch never hides it.
            if (pageLimitTemp + pageSizeTemp >= 6) {
                ((LinearLayout) fragment.binding.btnContinue).setVisibility(View.VISIBLE);
                ((ProgressBar) fragment.binding.tvSuccessMessage).setVisibility(View.GONE);
            } else if (((LinearLayout) fragment.binding.btnContinue).getVisibility() != View.VISIBLE) {
                ((LinearLayout) fragment.binding.btnContinue).setVisibility(View.GONE);
            }
        }
        // Loads only when the list is at rest at the bottom and holds more than one item; with 5
        // children from position 15 of 20 items, 5 + 15 >= 20 passes. isLoading blocks repeat
        // requests until it is cleared.
        if (!recyclerView.canScrollVertically(1) && (recyclerSttate== RecyclerView.SCROLL_STATE_IDLE) && fragment.discussions.size() > 1 && (fragment.pageLimit + fragment.pageSize >= fragment.totalPages) && !fragment.isLoading && fragment.hasNextPage && fragment.isPaidCourse) {
            fragment.isLoading = true;
            fragment.pageNumber++;
            int selectType = fragment.selectedFilterIndex;
            fragment.loadDiscussions(selectType);
            ((ProgressBar) fragment.binding.tvSuccessMessage).setVisibility(View.VISIBLE);

        }
    }

    // Scrolled: on downward scroll, reads the positions from the layout manager.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls leave the last downward values in place.
        if (dy > 0) {
            fragment.pageLimit = fragment.layoutManager.getChildCount();
            fragment.totalPages = fragment.layoutManager.getItemCount();
            fragment.pageSize = fragment.layoutManager.findFirstVisibleItemPosition();
        }
    }
}
