/*
 * Handles a tap on a category row in search results. It shows the results area, drops results left
 * from another row, logs the tap with the category title, and then opens the category.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.Category;

public final class SearchCategoryClickListener implements View.OnClickListener {
    public final SearchActivity.SearchResultAdapter adapter;
    public final SearchActivity.SearchResultAdapter.SearchResultViewHolder viewHolder;
    public final Category category;

    public SearchCategoryClickListener(SearchActivity.SearchResultAdapter adapter, SearchActivity.SearchResultAdapter.SearchResultViewHolder viewHolder, Category category) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.SearchResultAdapter adapter = this.adapter;
        SearchActivity activity = adapter.activity;
        if (adapter.isEntranceExam) {
            activity.pageLabel = "Entrance Exams";
        }
        activity.resultsContainer.setVisibility(View.VISIBLE);
        // Results are cleared only when the tapped row differs from selection.selectedPosition.
        // E.g. with row 2 selected, tapping row 4 empties the list, while tapping row 2 again
        // keeps it.
        if (viewHolder.getLayoutPosition() != activity.selection.selectedPosition) {
            activity.resultList.clear();
            activity.resultAdapter.refresh();
        }
        Bundle bundle = new Bundle();
        bundle.putString("Cat_Name", category.getTitle());
        activity.firebaseAnalytics.logEvent("SearchScr_category_click", bundle);
        // Entrance searches go through SearchActivity.openCategory with the id and row position.
        // All other searches load in place through loadCategory, which also gets the title.
        if (activity.isEntranceSearch) {
            String categoryId = category.getId();
            category.getTitle();
            SearchActivity.openCategory(activity, categoryId, viewHolder.getLayoutPosition());
        } else {
            activity.loadCategory(viewHolder.getLayoutPosition(), category.getId(), category.getTitle());
        }
    }
}
