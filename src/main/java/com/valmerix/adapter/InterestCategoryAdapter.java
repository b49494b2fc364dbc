/*
 * Binds InterestCategory rows from the categories list, capped at itemLimit. setItemLimit changes
 * the cap and redraws at once. Each bind sets the title, loads the icon with Picasso and sets a
 * click that reports the holder's position to the callback at tap time.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valmerix.R;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.InterestCategory;

import java.util.ArrayList;

/**
 * The categories of interest on a profile: icon and name per row, the first itemLimit rows shown;
 * a tap goes to the callback with the row's position.
 */
public class InterestCategoryAdapter extends RecyclerView.Adapter<InterestCategoryAdapter.ViewHolder> {
    public final Activity activity;
    public final ArrayList<InterestCategory> categories;
    public final ItemClickCallback callback;
    /** Where the list is shown (e.g. OTHER_PROFILE). */
    public String source = "";
    /**
     * This starts at the list's size, so every row shows until setItemLimit lowers it.
     */
    private int itemLimit;

    public InterestCategoryAdapter(Activity activity, ArrayList<InterestCategory> categories, ItemClickCallback callback) {
        this.activity = activity;
        this.categories = categories;
        this.callback = callback;
        // categories must not be null here, because its size is read at once.
        this.itemLimit = categories.size();
    }

    /**
     * For example, with 5 categories a limit of 3 shows 3 rows, while a limit of 10 still shows 5
     * because getItemCount takes the smaller.
     */
    public void setItemLimit(int itemLimit) {
        this.itemLimit = itemLimit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return Math.min(itemLimit, categories.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.profile_item_interest_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InterestCategory category = categories.get(position);
        holder.name.setText(category.getTitle());
        // An empty image URL starts no Picasso load.
        if (!TextUtils.isEmpty(category.getImageUrl())) {
            Picasso.get().load(category.getImageUrl()).into(holder.icon);
        }
        // The position is read when the tap happens, not at bind time, so it follows moves made
        // since; RecyclerView gives NO_POSITION (-1) for a row that has been removed.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(holder.getAdapterPosition(), v));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivInterestCategory);
            name = view.findViewById(R.id.tvInterestCategory);
        }
    }
}
