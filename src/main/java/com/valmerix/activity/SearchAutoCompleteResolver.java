/*
 * Fills the search screen's suggestion list from the autocomplete response. On both success and
 * error, the progress wheel stops and is hidden and the activity's suggestions are cleared. On
 * success they are then refilled with up to ten titles, and in every case the adapter is notified.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.datamodels.TitledItem;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.ProgressWheel;

import java.util.ArrayList;

public final class SearchAutoCompleteResolver extends ResponseResolver<ArrayList<TitledItem>> {
    public final SearchActivity activity;
    public final ProgressWheel progressWheel;

    public SearchAutoCompleteResolver(SearchActivity searchActivity, SearchActivity context, String str, ProgressWheel progressWheel) {
        super(context, "Search_Course_AutoComplete", str);
        this.activity = searchActivity;
        this.progressWheel = progressWheel;
    }

    @Override
    public void success(ArrayList<TitledItem> arrayList) {
        ProgressWheel wheel = this.progressWheel;
        wheel.stopSpinning();
        wheel.setVisibility(View.GONE);
        int size = arrayList.size();
        SearchActivity searchActivity = this.activity;
        if (size != 0) {
            searchActivity.suggestions.clear();
            int i = 0;
            // At most ten titles are taken: a 25-item response adds items 0 to 9, and a 3-item
            // response adds all three.
            while (i < Math.min(arrayList.size(), 10)) {
                searchActivity.suggestions.add(arrayList.get(i).getTitle());
                i++;
            }
            searchActivity.suggestionsAdapter.notifyDataSetChanged();
            return;
        }
        // An empty response still clears the old suggestions so stale ones are not shown.
        searchActivity.suggestions.clear();
        searchActivity.suggestionsAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(APIError aPIError) {
        ProgressWheel wheel = this.progressWheel;
        wheel.stopSpinning();
        wheel.setVisibility(View.GONE);
        SearchActivity searchActivity = this.activity;
        searchActivity.suggestions.clear();
        searchActivity.suggestionsAdapter.notifyDataSetChanged();
    }
}
