/*
 * Fills SearchActivity's category views from the grouped sub-category response. More than one
 * group produces a fully expanded, non-collapsible expandable list. Exactly one group with
 * categories replaces the flat category items, clears the current selections and shows them in a
 * two-column grid. An empty response, or a single empty group, leaves the screen unchanged. A
 * failed request opens ErrorActivity and closes the search screen.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.CategoryGroup;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SubCategoriesResolver extends ResponseResolver<ArrayList<CategoryGroup>> {
    public final SearchActivity activity;
    public final String type;
    public final CommonParams params;

    public SubCategoriesResolver(SearchActivity activity, SearchActivity context, String key, String type, CommonParams params) {
        // Passes the request name "GetSubCategoriesListDivided" and the key to the base resolver.
        super(context, true, "GetSubCategoriesListDivided", key);
        this.activity = activity;
        this.type = type;
        this.params = params;
    }

    @Override
    public void onError(APIError error) {
        // The error screen gets the code, the message, the screen and API names, the params as
        // JSON and SearchActivity's class name.
        activity.startActivity(new Intent(activity, ErrorActivity.class)
                .putExtra("error_code", error.getErrorCode())
                .putExtra("error_message", error.getErrorMessage())
                .putExtra("screen_name", "SearchActivity")
                .putExtra("api_name", "GetSubCategoriesListDivided")
                .putExtra("PARAMS", params.toJson())
                .putExtra("destination_class", SearchActivity.class.getName())
        );
        activity.finish();
    }

    @Override
    public void success(ArrayList<CategoryGroup> categoryGroups) {
        if (categoryGroups.size() != 0) {
            // Two or more groups use the expandable list; exactly one group falls to the flat grid
            // below.
            if(categoryGroups.size()>1){
                SearchActivity.ExpandableCategoryAdapter adapter=activity.new ExpandableCategoryAdapter(categoryGroups);
                activity.groupListView.setVisibility(View.VISIBLE);
                activity.isGrouped = true;
                // With NoOpGroupClickListener set, each group expanded by the loop below stays
                // open, because header taps are consumed.
                activity.groupListView.setOnGroupClickListener(new NoOpGroupClickListener());
                activity.groupListView.setAdapter(adapter);
                // Groups 0 to getGroupCount() - 1 are each expanded, so for 3 groups indices 0, 1
                // and 2 open.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    activity.groupListView.expandGroup(i);
                }
            } else {
                activity.groupListView.setVisibility(View.GONE);
                activity.isGrouped = false;
                // Only the first group's categories are used, and only when that group is the sole
                // one.
                ArrayList<Category> subCategories =categoryGroups.get(0).getCategories();

                if (subCategories.size() != 0) {
                    // The items are replaced and the earlier selections and sub-items are dropped,
                    // so no selection from a previous load carries over.
                    activity.categoryItems.clear();
                    activity.categoryItems.addAll(subCategories);
                    activity.selectedItems.clear();
                    activity.subItems.clear();
                activity.emptyView.setVisibility(View.GONE);
                activity.categoryAdapter.notifyDataSetChanged();
                type.equalsIgnoreCase("2");
                GridLayoutManager layoutManager = new GridLayoutManager(activity.recyclerView.getContext(), 2);
                activity.recyclerView.setLayoutManager(layoutManager);
                activity.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                // Setting -1 means no result is marked selected after the reload.
                activity.resultAdapter.selectedPosition = -1;
                activity.resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
