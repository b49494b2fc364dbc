/*
 * Receives the user's category list for the search screen and drops entries with empty titles. It
 * then rebuilds the activity's category filter list with an All entry first and shows the result
 * fragment. The fragment is shown even for an empty response, and in that case the filter list is
 * left unchanged.
 */
package com.valmerix.activity;

import android.text.TextUtils;

import com.valmerix.datamodels.Category;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

public class CategoryListResolver extends ResponseResolver<ArrayList<Category>> {
    public final com.valmerix.activity.SearchResultActivity searchActivity;

    public CategoryListResolver(com.valmerix.activity.SearchResultActivity searchActivity, com.valmerix.activity.SearchResultActivity context, String tag) {
        super(context, true, "GetUserCategoryList", tag);

        this.searchActivity = searchActivity;
    }


    @Override
    public void onError(APIError aPIError) {
    }

    @Override
    public void success(ArrayList<Category> categories) {
        if (categories.size() != 0) {
            // Removing at index i shifts the next item into i, so i is stepped back to check that
            // item too. With titles [a, "", "", b], both blanks are removed.
            for (int i = 0; i < categories.size(); i++) {
                if (TextUtils.isEmpty(categories.get(i).getTitle())) {
                    categories.remove(i);
                    i--;
                }
            }
            searchActivity.categoryFilterList.clear();
            searchActivity.categoryFilterList.addAll(categories);
            // An "All" entry always sits first in the filter list, under id "0" (no category) and without an image.
            Category category = new Category("0", 0, "", null);
            category.setTitleAll();
            searchActivity.categoryFilterList.add(0, category);
        }
        com.valmerix.activity.SearchResultActivity.showResultFragment(searchActivity);
    }
}
