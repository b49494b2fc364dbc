package com.valmerix.adapter;

import android.view.View;

/**
 * Bound to one attempted-test row. The adapter's itemClickListener is read at click time, so it must be set
 * before the first click.
 */
public final class ItemClickListener7 implements View.OnClickListener {
    public final AttemptedTestAdapter adapter;
    public final AttemptedTestAdapter.AttemptedTestViewHolder holder;

    public ItemClickListener7(AttemptedTestAdapter attemptedTestAdapter, AttemptedTestAdapter.AttemptedTestViewHolder attemptedTestViewHolder) {
        this.adapter = attemptedTestAdapter;
        this.holder = attemptedTestViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getItemClickListener().onItemClick(this.holder.getAdapterPosition());
    }
}
