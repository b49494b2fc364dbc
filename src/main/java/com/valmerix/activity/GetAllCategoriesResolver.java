/*
 * Handles the GetAllCategoriesHierarchy response for EditorActivity. On success it copies the
 * categories into the activity and fills categorySpinner with their titles behind a
 * HintSpinnerAdapter. It then wires selection so that each pick loads that category's
 * sub-categories into subCategorySpinner. On error it shows a Retry/Cancel dialog whose Retry
 * calls EditorActivity.loadCategories again. The activity's categories and subCategories lists are
 * the shared state that the spinner listener reads.
 */
package com.valmerix.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valmerix.LayoutRes;
import com.valmerix.adapter.HintSpinnerAdapter;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.Category;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;
import java.util.Iterator;

public final class GetAllCategoriesResolver extends ResponseResolver<ArrayList<Category>> {
    public final EditorActivity activity;

    public GetAllCategoriesResolver(EditorActivity activity, EditorActivity context, String tag) {
        super(context, true, "GetAllCategoriesHierarchy", tag);
        this.activity = activity;
    }

    @Override
    public final void onError(APIError e) {
        // Cancel does nothing, so both spinners keep whatever adapters they already had.
        new CommonDialog2(this.activity).show("Error", e.getErrorMessage(), "Retry", "Cancel", false,
                new CommonDialog2.DialogCallback() {
            @Override
            public final void onNegativeClick() {
            }

            @Override
            public final void onPositiveClick() {
                EditorActivity.loadCategories(GetAllCategoriesResolver.this.activity);
            }
        });
    }

    @Override
    public void success(ArrayList<Category> categoryList) {
        // An empty response changes nothing: the old categories and spinner adapter stay, and the
        // spinner is not opened.
        if (categoryList.size() != 0) {
            // Clearing before addAll replaces the list rather than appending to it, so a repeated
            // load does not duplicate entries.
            this.activity.categories.clear();
            this.activity.categories.addAll(categoryList);
            ArrayList titles = new ArrayList();
            Iterator<Category> it = this.activity.categories.iterator();
            while (it.hasNext()) {
                titles.add(it.next().getTitle());
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, titles);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The listener below treats position 0 as the hint row, so real categories start at
            // position 1.
            HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(arrayAdapter, LayoutRes.spinner_row_category, this.activity);
            this.activity.categorySpinner.setAdapter(hintSpinnerAdapter);
            this.activity.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    int index = 0;
                    // The sub-category spinner is revealed only when a real category, position 1
                    // or higher, is picked; picking the hint row leaves its visibility as it was.
                    if (position != 0) {
                        GetAllCategoriesResolver.this.activity.subCategorySpinner.setVisibility(View.VISIBLE);
                    }
                    GetAllCategoriesResolver getAllCategoriesResolver = GetAllCategoriesResolver.this;
                    EditorActivity editorActivity = getAllCategoriesResolver.activity;
                    // Position maps to index position - 1, so position 3 gives categories index 2.
                    // The hint row, position 0, also maps to index 0, so the first category's
                    // sub-categories load before any real pick.
                    if (position != 0) {
                        index = position - 1;
                    }
                    // subCategories is replaced on every selection, so the field holds the list
                    // for the most recent pick.
                    editorActivity.subCategories = editorActivity.categories.get(index).getSubCategory();
                    ArrayList subTitles = new ArrayList();
                    Iterator<Category> it2 = getAllCategoriesResolver.activity.subCategories.iterator();
                    while (it2.hasNext()) {
                        subTitles.add(it2.next().getTitle());
                    }
                    ArrayAdapter subAdapter = new ArrayAdapter(getAllCategoriesResolver.activity, android.R.layout.simple_spinner_item, subTitles);
                    subAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    HintSpinnerAdapter subHintSpinnerAdapter = new HintSpinnerAdapter(subAdapter, LayoutRes.spinner_row_sub_category, getAllCategoriesResolver.activity);
                    getAllCategoriesResolver.activity.subCategorySpinner.setAdapter(subHintSpinnerAdapter);
                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // Opening the spinner right away prompts the user to choose a category as soon as the
            // list arrives.
            this.activity.categorySpinner.performClick();
        }
    }
}
