/*
 * Row click handler for RecentlyViewedAdapter. On a tap it passes the holder's current adapter
 * position and the tapped view to the adapter's listener. Reading the position at click time keeps
 * it correct after the list shifts.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener6 implements View.OnClickListener {
    public final RecentlyViewedAdapter adapter;
    public final RecentlyViewedAdapter.RecentlyViewedViewHolder holder;

    public ItemClickListener6(RecentlyViewedAdapter recentlyViewedAdapter, RecentlyViewedAdapter.RecentlyViewedViewHolder recentlyViewedViewHolder) {
        this.adapter = recentlyViewedAdapter;
        this.holder = recentlyViewedViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), view);
    }
}
