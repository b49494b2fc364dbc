/*
 * Renders Category tiles in a RecyclerView, each with a title, an optional image and a click
 * listener. selectedPosition picks between two layouts: -1 gives every tile a wide, full-width,
 * two-line title, and any other value makes all tiles compact. Images load with Picasso from
 * imageUrl and then iconImg into the same ImageView, and exceptions thrown while starting a load
 * are logged to Firebase Analytics. Owners may replace categories and call notifyDataSetChanged,
 * as the expandable chapter adapter does.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.callback.CategoryClickListener;
import com.valmerix.datamodels.Category;
import com.valmerix.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public final class SubCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Public and non-final so that an owner can swap the list; null counts as empty.
     */
    public ArrayList<Category> categories;
    public final CategoryClickListener itemClickCallback;
    /**
     * Controls both the image visibility and the title gravity for every tile.
     */
    public boolean showIcons =true;
    public final Context context;
    /**
     * A value of -1 means no tile is selected, and it also selects the wide layout.
     */
    public int selectedPosition;
    public final FirebaseAnalytics analytics;
    public SubCategoryAdapter(ArrayList<Category> categories, Context context, CategoryClickListener itemClickCallback) {
        this.categories = categories;
        selectedPosition = -1;
        this.itemClickCallback = itemClickCallback;
        this.context=context;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        SubCategoryViewHolder holder = (SubCategoryViewHolder) holder0;
        Category category = categories.get(position);

        holder.title.setText(category.getTitle());
        // The layout switch depends only on whether something is selected, so one selection turns
        // every tile compact.
        if (selectedPosition == -1) {
            holder.nameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.title.setMinLines(2);
            // In the wide layout the title is at least 2 lines and at least 220 dp wide, converted
            // with this context.
            holder.title.setMinWidth(AppUtils.dpToPixels(context,220));
        }
        else{
            holder.nameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.title.setMinWidth(AppUtils.dpToPx(75));
            holder.title.setMinLines(1);
        }

        if (category.getImageUrl()!=null && !TextUtils.isEmpty(category.getImageUrl())){
            try {
                RequestCreator requestCreator = Picasso.get()
                        .load(category.getImageUrl());
                // fit() resizes the image to the ImageView's measured bounds.
                requestCreator.fit();
                requestCreator.into(holder.image, null);
            }
            catch (Exception e){
                Bundle bundle = new Bundle();
                bundle.putString("img_",category.getImageUrl());
                bundle.putString("screen","subcatadapter");
                analytics.logEvent("img_err",bundle);
            }
        }
        // The icon goes into the same ImageView after imageUrl, and Picasso cancels the earlier
        // request for that target, so the icon wins when both are set.
        if (category.getIconImg()!=null && !TextUtils.isEmpty(category.getIconImg())){
            try {
                RequestCreator requestCreator = Picasso.get()
                        .load(category.getIconImg());
                requestCreator.fit();
                requestCreator.into(holder.image, null);
            }
            catch (Exception e){
                Bundle bundle = new Bundle();
                bundle.putString("img_",category.getIconImg());
                bundle.putString("screen","subcatadapter");
                analytics.logEvent("img_err",bundle);
            }
        }

        if (showIcons){
            holder.title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            holder.image.setVisibility(View.VISIBLE);
        }
        else {
            holder.title.setGravity(Gravity.CENTER);
            // Without icons the image is removed from layout and the title is centred.
            holder.image.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures this category and position.
        holder.clickArea.setOnClickListener(new ItemClickListener9(this, category, position, 2));
        // Only the tile whose position equals selectedPosition shows the selected state.
        holder.title.setSelected(position == selectedPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_view_sub_category, parent, false);
        return new SubCategoryViewHolder(view);
    }

    public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LinearLayout clickArea,nameLayout;
        public final ImageView image;

        public SubCategoryViewHolder(View view) {
            super(view);
            this.title = view.findViewById(IdRes.tvSubCategoryName);
            this.nameLayout = view.findViewById(IdRes.llSubCategoryName);
            this.clickArea = view.findViewById(IdRes.llSubCategory);
            this.image = view.findViewById(IdRes.tvSubCategoryImage);
        }
    }
}
