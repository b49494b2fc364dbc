/*
 * Forwards a click on a ContentPageAdapter row to the adapter's callback. The holder's adapter
 * position is read when the click happens, not when the listener is built, so a moved row reports
 * its current index.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener10 implements View.OnClickListener {
    public final ContentPageAdapter adapter;
    public final ContentPageAdapter.ContentPageViewHolder holder;

    public ItemClickListener10(ContentPageAdapter contentPageAdapter, ContentPageAdapter.ContentPageViewHolder contentPageViewHolder) {
        this.adapter = contentPageAdapter;
        this.holder = contentPageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callback.onItemClick(this.holder.getAdapterPosition(), view);
    }
}
