/*
 * Forwards a click on a test search row to the TestSearchAdapter's listener. The holder's adapter
 * position is read at click time, so it reflects any moves since binding. It can be
 * RecyclerView.NO_POSITION (-1) while a layout update is pending.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemViewHolderClickListener implements View.OnClickListener {
    public final TestSearchAdapter adapter;
    public final TestSearchAdapter.TestViewHolder holder;

    public ItemViewHolderClickListener(TestSearchAdapter adapter, TestSearchAdapter.TestViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), view);
    }
}
