package com.valmerix.adapter;

import android.view.View;

/**
 * Forwards a tap to the adapter's listener. It passes the clicked view and the value of
 * holder.getAdapterPosition(), read at click time rather than when this listener was created.
 */
public final class OptionClickListener2 implements View.OnClickListener {
    public final HorizontalTestAdapter adapter;
    public final HorizontalTestAdapter.TestViewHolder holder;

    public OptionClickListener2(HorizontalTestAdapter horizontalTestAdapter, HorizontalTestAdapter.TestViewHolder testViewHolder) {
        this.adapter = horizontalTestAdapter;
        this.holder = testViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), view);
    }
}
