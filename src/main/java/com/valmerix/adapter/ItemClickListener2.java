/*
 * Handles clicks on SimpleListAdapter rows by forwarding the row's current adapter position and
 * the clicked view to the adapter's ItemClickCallback.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
	public final SimpleListAdapter adapter;
	public final SimpleListAdapter.SimpleListViewHolder holder;

	public ItemClickListener2(SimpleListAdapter simpleListAdapter, SimpleListAdapter.SimpleListViewHolder simpleListViewHolder) {
		this.adapter = simpleListAdapter;
		this.holder = simpleListViewHolder;
	}

	/**
	 * holder.getAdapterPosition() is read at click time, not when the listener was created.
	 */
	@Override
	public final void onClick(View view) {
		// The position can be RecyclerView.NO_POSITION (-1) while the row is being removed or the
		// layout is pending, and it is passed on unchanged.
		this.adapter.callback.onItemClick(this.holder.getAdapterPosition(), view);
	}
}
