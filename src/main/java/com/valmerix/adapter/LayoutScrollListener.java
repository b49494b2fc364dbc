/*
 * A scroll listener that holds an AnswerListAdapter and its LinearLayoutManager. On each scroll
 * event it reads the layout manager's item count and last visible item position.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutScrollListener extends RecyclerView.OnScrollListener {
    public final AnswerListAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public LayoutScrollListener(AnswerListAdapter answerListAdapter, LinearLayoutManager linearLayoutManager) {
        adapter = answerListAdapter;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        layoutManager.getItemCount();
        adapter.getClass();
        layoutManager.findLastVisibleItemPosition();
    }
}
