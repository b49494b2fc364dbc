/*
 * Shows course categories as a list of short labels. Known long category names are mapped to
 * compact forms before display. The item at selectedPosition is marked as selected. Each tap is
 * handed to AdapterItemClickListener together with the holder and its position.
 */
package com.valmerix.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.IdRes;
import com.valmerix.LayoutRes;
import com.valmerix.datamodels.CourseDictionary;

import java.util.ArrayList;

public final class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.CategoryViewHolder> {

    /**
     * Can be null; getItemCount then reports 0, so nothing is bound.
     */
    public final ArrayList<CourseDictionary.UserCategoriesOfInterest> categories;
    /**
     * Starts at -1, which matches no position, so at first no label is selected.
     */
    public int selectedPosition;
    public final androidx.core.view.insets.c insets;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView categoryText;

        public CategoryViewHolder(View viewItem) {
            super(viewItem);
            this.categoryText = (TextView) viewItem.findViewById(IdRes.tvCourseCategory);
            LinearLayout courseCategory = (LinearLayout) viewItem.findViewById(IdRes.llCourseCategory);
        }
    }

    public CourseCategoryAdapter(ArrayList arrayList, androidx.core.view.insets.c insets) {
        this.categories = arrayList;
        this.selectedPosition = -1;
        this.insets = insets;
    }

    @Override
    public final int getItemCount() {
        ArrayList<CourseDictionary.UserCategoriesOfInterest> arrayList = this.categories;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onBindViewHolder(final CourseCategoryAdapter.CategoryViewHolder categoryViewHolder, final int position) {
        // The category name must not be null, because equalsIgnoreCase is called on it directly.
        String finalCategory = this.categories.get(position).getCategoryName();

        // The comparison ignores case, so "civil engineering (ce)" still becomes "Civil". A name
        // that matches none of the branches is shown as it is.
        if (finalCategory.equalsIgnoreCase("Computer science engineering (CSE)")) {
            finalCategory = "CSE";
        } else if (finalCategory.equalsIgnoreCase("Biotechnology Engineering (BT)")) {
            finalCategory = "Biotech";
        } else if (finalCategory.equalsIgnoreCase("Electrical Engineering (EE)")) {
            finalCategory = "EE";
        } else if (finalCategory.equalsIgnoreCase("Civil Engineering (CE)")) {
            finalCategory = "Civil";
        } else if (finalCategory.equalsIgnoreCase("Mechanical Engineering")) {
            finalCategory = "Mechanical";
        } else if (finalCategory.equalsIgnoreCase("Chemical Engineering")) {
            finalCategory = "Chemical";
        } else if (finalCategory.equalsIgnoreCase("Electronics and Communication Engineering (ECE)")) {
            finalCategory = "ECE ";
        }

        final String category = finalCategory;
        categoryViewHolder.categoryText.setText(category);
        // A new listener is set on every bind, so it always carries the position currently bound
        // to this holder.
        categoryViewHolder.categoryText.setOnClickListener(new AdapterItemClickListener(this, categoryViewHolder, position, 1));
        // Any selectedPosition below the list size, including -1, updates the selected state of
        // every bound row. For -1, each row is set to not selected. A value at or above the size
        // leaves each row's selected state as it already was.
        if (this.selectedPosition < this.categories.size()) {
            categoryViewHolder.categoryText.setSelected(position == this.selectedPosition);
        }
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // The view is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        View viewItem = LayoutInflater.from(parentView.getContext()).inflate(LayoutRes.item_view_segregated_view, parentView, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(viewItem);
        return categoryViewHolder;
    }
}
