/*
 * Shows a list of Category rows in a RecyclerView, each with a title and an image loaded with
 * Picasso. getItemCount treats a null categories list as empty. onBindViewHolder fills a
 * SubCategoryViewHolder from the category at the position, marks the title selected when that
 * position equals selectedPosition, and attaches a CategoryClickListener that carries the adapter,
 * the category and the position. categories and context are public fields set from outside, and
 * context must be set before any bind because it is used to convert the title's minimum width from
 * dp.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.ColorRes;
import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.Category;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
	/**
	 * Null until assigned; getItemCount then reports 0, so no row is bound.
	 */
	public ArrayList<Category> categories;
	/**
	 * Index of the highlighted row, starting at the first row; changing it does not rebind any
	 * rows.
	 */
	public int selectedPosition = 0;
	public Context context;
	public androidx.compose.ui.graphics.vector.ExploreSubCategoryClickListener vectorImage;

	public CategoryAdapter() {
	}

	@Override
	public final int getItemCount() {
		ArrayList<Category> arrayList = this.categories;
		if (arrayList == null) {
			return 0;
		}
		return arrayList.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder c, int position) {
		SubCategoryViewHolder viewHolder = (SubCategoryViewHolder) c;
		Category category = this.categories.get(position);
		viewHolder.title.setText(category.getTitle());
		// Applied on every bind so a recycled container always fills the parent's width and wraps
		// its height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		viewHolder.container.setLayoutParams(layoutParams);
		// 220 dp is converted to pixels for the screen density, so the title keeps the same
		// physical minimum width on every device.
		viewHolder.title.setMinWidth(AppUtils.dpToPixels(this.context, 220));
		viewHolder.title.setMinLines(2);
		viewHolder.title.setOnClickListener(new CategoryClickListener(this, category, position));
		// Each bind sets or clears the selected state, so a recycled view never keeps the
		// highlight of the row it last showed.
		viewHolder.title.setSelected(position == this.selectedPosition);
		// Both this load and the icon load below target the same ImageView, and Picasso drops an
		// earlier pending request for a target when a new one is made, so when both URLs are set
		// the icon is the image shown.
		if (category.getImageUrl() != null && !TextUtils.isEmpty(category.getImageUrl())) {
			com.squareup.picasso.RequestCreator location = com.squareup.picasso.Picasso.get().load(category.getImageUrl());
			// The placeholder colour fills the image until the download finishes.
			location.placeholder(ColorRes.colorPrimaryLight);
			location.into(viewHolder.image, null);
		}
		if (category.getIconImg() != null && !TextUtils.isEmpty(category.getIconImg())) {
			com.squareup.picasso.RequestCreator location2 = com.squareup.picasso.Picasso.get().load(category.getIconImg());
			location2.placeholder(ColorRes.colorPrimaryLight);
			location2.into(viewHolder.image, null);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		return new SubCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_view_sub_category, parent, false));
	}

	/**
	 * Finds the row's three views once when the row is inflated, so each bind only sets their
	 * values.
	 */
	public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
		public final ImageView image;
		public final LinearLayout container;
		public final TextView title;

		public SubCategoryViewHolder(View view) {
			super(view);
			this.title = view.findViewById(IdRes.tvSubCategoryName);
			this.container = view.findViewById(IdRes.llSubCategoryName);
			this.image = view.findViewById(IdRes.tvSubCategoryImage);
		}
	}
}
