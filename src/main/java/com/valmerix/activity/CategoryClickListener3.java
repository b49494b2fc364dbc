/*
 * Handles a tap on one category tile and switches the category list between two modes. The "-1"
 * entry restores the full two-column grid. Any other entry records its title, collapses the list
 * into a hidden horizontal strip, marks it selected, starts loading its sub-categories and logs an
 * analytics event. All of this state lives on the activity, which is reached through the adapter.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.StringRes;
import com.valmerix.datamodels.Category;

public final class CategoryClickListener3 implements View.OnClickListener {
    public final JoinNewCourseActivity.CategoryAdapter adapter;
    public final JoinNewCourseActivity.CategoryAdapter.CategoryViewHolder holder;
    public final Category category;

    public CategoryClickListener3(JoinNewCourseActivity.CategoryAdapter adapter, JoinNewCourseActivity.CategoryAdapter.CategoryViewHolder holder, Category category) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than bind time, so it matches the holder's
        // place in the current list.
        final int position = holder.getAdapterPosition();

        // The id is compared as a string, ignoring case, so "-1" here is the category id text and
        // not a list index.
        if (category.getId().equalsIgnoreCase("-1")) {
            GridLayoutManager layoutManager = new GridLayoutManager(adapter.activity.binding.categoryRecyclerView.getContext(), 2);
            adapter.activity.binding.categoryRecyclerView.setLayoutManager(layoutManager);
            adapter.activity.displayedCategories.clear();
            adapter.activity.displayedCategories.addAll(adapter.activity.allCategories);
            adapter.notifyDataSetChanged();
        } else {
            // The title comes from displayedCategories at the holder's position, so that list must
            // still be in the order the adapter bound.
            adapter.activity.selectedCategoryTitle = adapter.activity.displayedCategories.get(position).getTitle();
            // The manager is built vertical (1) and then switched to horizontal (0), so the
            // categories end up as a single scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.activity.binding.categoryRecyclerView.getContext(), 1, false);
            layoutManager.setOrientation(0);
            adapter.activity.binding.categoryRecyclerView.setLayoutManager(layoutManager);

            adapter.activity.binding.categoryRecyclerView.scrollToPosition(position);
            adapter.activity.binding.categoryRecyclerView.setVisibility(View.GONE);
            // Old sub-categories are cleared and the adapter is notified before the new load
            // starts, so stale entries are not shown while it runs.
            adapter.activity.subCategories.clear();
            adapter.activity.subCategoryAdapter.notifyDataSetChanged();
            adapter.activity.loadSubCategories(category.getId());
            // Storing the position and notifying the adapter lets it redraw which tile is
            // selected.
            adapter.activity.categoryAdapter.selectedPosition = position;
            adapter.activity.categoryAdapter.notifyDataSetChanged();
            adapter.activity.binding.subCategoryHeader.setText(StringRes.select_a_sub_category);
            Bundle args = new Bundle();
            args.putString("Cat_Name", adapter.activity.selectedCategoryTitle);
            adapter.activity.firebaseAnalytics.logEvent("Main_Category_Click", args);
        }
    }
}
