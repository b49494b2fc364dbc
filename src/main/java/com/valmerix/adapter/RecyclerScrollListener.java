/*
 * Scroll listener tied to a saved documents and videos adapter and its linear layout manager; on
 * each scroll it queries the manager's total item count and last visible position.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final SavedDocVidListAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public RecyclerScrollListener(SavedDocVidListAdapter savedDocVidListAdapter, LinearLayoutManager linearLayoutManager) {
        this.adapter = savedDocVidListAdapter;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        this.layoutManager.getItemCount();
        this.layoutManager.findLastVisibleItemPosition();
    }
}
