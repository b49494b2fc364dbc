package com.valmerix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps the position of the last answer shown in the list in the adapter's lastItemId. */
public final class AnswerListScrollListener extends RecyclerView.OnScrollListener {
    public final AnswerListAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public AnswerListScrollListener(AnswerListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        adapter.lastItemId = Math.max(adapter.lastItemId, layoutManager.findLastVisibleItemPosition());
    }
}
