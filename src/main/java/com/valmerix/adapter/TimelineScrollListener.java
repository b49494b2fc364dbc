/*
 * Asks the timeline adapter's callback for more items when scrolling nears the end of the list,
 * then sets adapter.loaded so later scroll events send no more requests until it is false again.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TimelineScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final TimelineAdapter adapter;

    public TimelineScrollListener(TimelineAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Updated on every scroll event, even while a load is pending.
        adapter.listPosition = layoutManager.getItemCount();
        if(!adapter.loaded){
            // Request more items once the count is within five of the last visible position
            if(adapter.listPosition <= layoutManager.findLastVisibleItemPosition()+5){
                // For example, with 20 items and position 15 last visible, 20 <= 20 so more items
                // are requested; with position 14 last visible, 20 > 19 and nothing happens.
                if(adapter.itemCallback != null){
                    adapter.itemCallback.onLoadMore();
                    // Set only when a callback exists, so with no callback the check repeats on
                    // each scroll.
                    adapter.loaded = true;
                }
            }
        }
    }
}
