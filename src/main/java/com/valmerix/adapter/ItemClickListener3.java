/*
 * Forwards a click on a SearchContentAdapter row to the adapter's fontFamily handler, passing the
 * clicked view and the holder's position as read at click time rather than at bind time.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final SearchContentAdapter adapter;
    public final SearchContentAdapter.ItemViewHolder holder;

    public ItemClickListener3(SearchContentAdapter adapter, SearchContentAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.fontFamily.onItemClick(holder.getAdapterPosition(), view);
    }
}
