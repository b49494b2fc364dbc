/*
 * Click handler for a child category row in SearchActivity. It logs the category title to
 * analytics, then either selects the category or opens it, depending on the activity's selection
 * mode.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.Category;

public final class ChildCategoryClickListener implements View.OnClickListener {

    public final Category category;
    /**
     * The holder is read at click time, so the row's current layout position is used rather than
     * the one it had when bound.
     */
    public final SearchActivity.ChildCategoryAdapter.ViewHolder holder;
    public final SearchActivity.ChildCategoryAdapter parent;

    public ChildCategoryClickListener(SearchActivity.ChildCategoryAdapter parent, Category category, SearchActivity.ChildCategoryAdapter.ViewHolder holder) {
        this.parent = parent;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putString("Cat_Name", category.getTitle());
        SearchActivity search_activity = parent.activity;
        search_activity.analytics.logEvent("Child_Category_Click", b);
        // In selection mode the category is selected and not opened. Both branches pass the same
        // holder.getLayoutPosition() value.
        if (search_activity.isSelectionMode) {
            String categoryId = category.getId();
            category.getTitle();
            SearchActivity.selectCategory(search_activity, categoryId, holder.getLayoutPosition());
            return;
        }
        String categoryId = category.getId();
        String categoryName = category.getTitle();
        // Outside selection mode the title is passed as well, alongside the id and the row
        // position.
        search_activity.openCategory(
                holder.getLayoutPosition(),
                categoryId,
                categoryName
        );
    }
}
