/*
 * Lists strings, one TextView per row, and reports row clicks to an ItemClickCallback through
 * ItemClickListener2. The listener is attached once per inflated view in onCreateViewHolder, not
 * on every bind. This works because the listener reads the position when the click happens. A null
 * items list shows no rows.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.ItemClickCallback;

import java.util.ArrayList;

public final class SimpleListAdapter extends RecyclerView.Adapter {
	/**
	 * Read by ItemClickListener2 when a row is clicked.
	 */
	public final ItemClickCallback callback;
	/**
	 * Stored as given, not copied; whoever changes it must call the adapter's notify methods.
	 */
	public final ArrayList<String> items;
	public final FragmentActivity activity;

	public static final class SimpleListViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Set right after construction in onCreateViewHolder.
		 */
		public TextView title;

		public SimpleListViewHolder(View view) {
			super(view);
		}
	}

	public SimpleListAdapter(FragmentActivity fragmentActivity, ItemClickCallback itemClickCallback, ArrayList<String> arrayList) {
		this.activity = fragmentActivity;
		this.items = arrayList;
		this.callback = itemClickCallback;
	}

	@Override
	public final int getItemCount() {
		ArrayList<String> arrayList = this.items;
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder c, int position) {
		((SimpleListViewHolder) c).title.setText(this.items.get(position));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View view = LayoutInflater.from(this.activity).inflate(LayoutRes.item_view_simple_list, parent, false);
		SimpleListViewHolder viewHolder = new SimpleListViewHolder(view);
		viewHolder.title = view.findViewById(IdRes.text1);
		view.setOnClickListener(new ItemClickListener2(this, viewHolder));
		return viewHolder;
	}
}
