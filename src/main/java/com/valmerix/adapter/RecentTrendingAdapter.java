/*
 * RecyclerView adapter that shows each string in items as a tappable label. A tap is handled by an
 * ActionClickListener6, which is given this adapter and the bound holder.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;

import java.util.ArrayList;

public final class RecentTrendingAdapter extends RecyclerView.Adapter {

	public final ArrayList<String> items;
	public final ItemClickCallback callback;

	/**
	 * The raw list is stored as ArrayList<String>, so an element that is not a String throws
	 * ClassCastException when its row binds.
	 */
	public RecentTrendingAdapter(ArrayList items, ItemClickCallback callback) {
		this.items = items;
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		// A null items list is shown as an empty list.
		if(items == null) return 0;
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_view_recent_tending, parent, false);
		return new RecentViewListViewHolder(view);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		RecentViewListViewHolder holder = (RecentViewListViewHolder) viewHolder;
		String abc = items.get(position);
		holder.categoryText.setText(abc);

		// A new listener is created on each bind to tie the click to this holder; the 4 is passed
		// through as given.
		holder.categoryText.setOnClickListener(new com.valmerix.Course.ActionClickListener6(4, this, holder));

	}

	/**
	 * Looks up the label once, when the holder is created, so binds do not need to call
	 * findViewById.
	 */
	public final class RecentViewListViewHolder extends RecyclerView.ViewHolder {
		public final TextView categoryText;


		public RecentViewListViewHolder(View itemView) {
			super(itemView);
			categoryText = itemView.findViewById(R.id.tvCourseCategory);
			LinearLayout llCategory = itemView.findViewById(R.id.llCourseCategory);
		}
	}
}
