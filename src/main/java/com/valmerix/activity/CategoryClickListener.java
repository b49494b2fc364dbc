/*
 * Handles a tap on a category cell in JoinNewCourseActivity and switches between a drill-down view
 * and the full category grid. Any selected items are cleared first. A real category collapses the
 * list into one horizontal row scrolled to the tapped cell, hides the header and loads that
 * category's sub-categories. The entry whose id is "-1" instead restores the two-column grid
 * holding every category from allCategories.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Category;

public final class CategoryClickListener implements View.OnClickListener
{
    public final JoinNewCourseActivity.CategoryAdapter adapter;
    public final JoinNewCourseActivity.CategoryAdapter.CategoryViewHolder viewHolder;
    public final Category category;

    public CategoryClickListener(JoinNewCourseActivity.CategoryAdapter categoryAdapter, JoinNewCourseActivity.CategoryAdapter.CategoryViewHolder categoryViewHolder, Category category) {
        this.adapter = categoryAdapter;
        this.viewHolder = categoryViewHolder;
        this.category = category;
    }

    @Override
    public final void onClick(View v)
    {
        // The position is read at click time, so it reflects where the holder sits in the adapter
        // now rather than where it was when bound.
        int adapterPosition = this.viewHolder.getAdapterPosition();
        JoinNewCourseActivity.CategoryAdapter parent = this.adapter;
        JoinNewCourseActivity activity = parent.activity;
        Category category = this.category;

        // The selected adapter is notified only when there was something to clear.
        if (activity.selectedItems.size() != 0) {
            activity.selectedItems.clear();
            activity.selectedAdapter.notifyDataSetChanged();
        }

        if (!category.getId().equalsIgnoreCase("-1")) {
            // The title comes from displayedCategories at the holder's position, not from the
            // category object given to the constructor.
            activity.selectedCategory = activity.displayedCategories.get(adapterPosition).getTitle();
            // The vertical orientation passed to the constructor is replaced by horizontal on the
            // next line, turning the grid into a single scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity.binding.categoryRecycler.getContext(), 1, false);
            layoutManager.setOrientation(0);
            activity.binding.categoryRecycler.setLayoutManager(layoutManager);
            activity.binding.categoryRecycler.scrollToPosition(adapterPosition);
            activity.binding.headerView.setVisibility(View.GONE);
            activity.loadSubCategories(category.getId());
            JoinNewCourseActivity.CategoryAdapter subCategoryAdapter = activity.subCategoryAdapter;
            // The tapped position is recorded as selected on the activity's subCategoryAdapter,
            // and that adapter is redrawn.
            subCategoryAdapter.selectedPosition = adapterPosition;
            subCategoryAdapter.notifyDataSetChanged();
            activity.binding.subTitle.setText(StringRes.select_a_sub_category);
        }
        else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.binding.categoryRecycler.getContext(), 2);
            activity.binding.categoryRecycler.setLayoutManager(gridLayoutManager);
            activity.displayedCategories.clear();
            activity.displayedCategories.addAll(activity.allCategories);
            parent.f();
        }
    }
}
