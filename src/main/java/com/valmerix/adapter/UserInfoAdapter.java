/*
 * Shows UserInfoItem texts as bulleted lines, one ItemViewInsightsBinding per row. A null list
 * gives no rows, and each bind prefixes the item's text with a bullet and three spaces.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.databinding.ItemViewInsightsBinding;
import com.valmerix.datamodels.userInfo.UserInfoItem;

import java.util.ArrayList;

public final class UserInfoAdapter extends RecyclerView.Adapter {
	/**
	 * Stored as given, not copied, and may be null.
	 */
	public final ArrayList<UserInfoItem> items;

	public static final class UserInfoViewHolder extends RecyclerView.ViewHolder {
		public final ItemViewInsightsBinding binding;

		public UserInfoViewHolder(ItemViewInsightsBinding binding) {
			// The binding's root must be a LinearLayout, or this cast throws.
			super((LinearLayout) binding.root);
			this.binding = binding;
		}
	}

	public UserInfoAdapter(ArrayList<UserInfoItem> items) {
		this.items = items;
	}

	@Override
	public final int getItemCount() {
		ArrayList<UserInfoItem> arrayList = this.items;
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder c, final int position) {
		UserInfoViewHolder holder = (UserInfoViewHolder) c;
		ArrayList<UserInfoItem> arrayList = this.items;
		// getItemCount already returns 0 for a null or empty list, so in practice this guard
		// always passes when a bind happens.
		if (arrayList != null && arrayList.size() != 0) {
			((TextView) holder.binding.tvText).setText("•   " + arrayList.get(position).getText());
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserInfoViewHolder(ItemViewInsightsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
	}
}
