/*
 * Handles a tap on a category in SearchActivity's list, first clearing any selected result items.
 * A category with id "-1" turns the recycler view into a two-column grid holding all categories
 * again. Any other id turns it into a single horizontal row scrolled to the tapped item, loads
 * that category and marks it selected in the category adapter.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.datamodels.Category;

public final class CategoryClickListener2 implements View.OnClickListener {
    public final SearchActivity.SearchAdapter parentAdapter;
    public final Category category;
    public final SearchActivity.SearchAdapter.ViewHolder viewHolder;

    public CategoryClickListener2(SearchActivity.SearchAdapter adapter, Category category, SearchActivity.SearchAdapter.ViewHolder viewHolder) {
        this.parentAdapter = adapter;
        this.category = category;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        final SearchActivity act = parentAdapter.activity;
        if (act.selectedItems.size() != 0) {
            act.selectedItems.clear();
            act.resultAdapter.notifyDataSetChanged();
        }

        // The case-insensitive comparison still only matches the exact string "-1".
        if (category.getId().equalsIgnoreCase("-1")) {
            GridLayoutManager layoutManager = new GridLayoutManager(act.recyclerView.getContext(), 2);
            act.recyclerView.setLayoutManager(layoutManager);
            act.categoryList.clear();
            act.categoryList.addAll(act.allCategories);
            parentAdapter.notifyDataSetChanged();
        } else {
            // The title is read from categoryList at the holder's current layout position, not
            // from the bound category, so that list and the shown rows must be in the same order.
            act.selectedCategoryName = act.categoryList.get(viewHolder.getLayoutPosition()).getTitle();
            LinearLayoutManager layoutManager = new LinearLayoutManager(act.recyclerView.getContext(), 1, false);
            // Orientation 0 is horizontal; this overrides the vertical value 1 passed to the
            // constructor.
            layoutManager.setOrientation(0);
            act.recyclerView.setLayoutManager(layoutManager);
            act.recyclerView.scrollToPosition(viewHolder.getLayoutPosition());
            act.loadCategory(category.getId());
            // The selected position is set before the adapter is notified, so the redraw
            // highlights the tapped item.
            act.categoryAdapter.selectedPosition = viewHolder.getLayoutPosition();
            act.categoryAdapter.notifyDataSetChanged();
        }
    }
}
