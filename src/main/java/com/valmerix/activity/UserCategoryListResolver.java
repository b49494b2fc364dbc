/*
 * Fills the editor's category spinner from the GetUserCategoryList response. Entries with empty
 * titles are dropped, and the rest replace the activity's subCategories. Their titles, plus a
 * trailing "Other", become the spinner items, wrapped in a HintSpinnerAdapter. A selection
 * listener maps spinner positions back to list indexes, and a saved category name, when set,
 * preselects its match.
 */
package com.valmerix.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valmerix.LayoutRes;
import com.valmerix.adapter.HintSpinnerAdapter;
import com.valmerix.datamodels.Category;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;
import java.util.Iterator;

public final class UserCategoryListResolver extends ResponseResolver<ArrayList<Category>> {
    public final EditorActivity activity;

    public UserCategoryListResolver(EditorActivity editorActivity, EditorActivity editorActivity2, String str) {
        super(editorActivity2, true, "GetUserCategoryList", str);
        this.activity = editorActivity;
    }

    /**
     * An error changes nothing, so the spinner and subCategories keep what they held.
     */
    @Override // com.valmerix.retrofit2.ResponseResolver
    public final void onError(APIError aPIError) {
    }

    @Override // com.valmerix.retrofit2.ResponseResolver
    public void success(ArrayList<Category> categories) {
        // An empty list also leaves everything untouched, and a null list throws
        // NullPointerException.
        if (categories.size() != 0) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                if (TextUtils.isEmpty(category.getTitle())) {
                    // Stepping i back re-checks the element that shifted into slot i. For titles
                    // A, empty, empty, B, both blanks are removed, leaving A, B.
                    categories.remove(i);
                    i--;
                }
            }
            EditorActivity editorActivity = this.activity;
            editorActivity.subCategories.clear();
            editorActivity.subCategories.addAll(categories);
            final ArrayList titles = new ArrayList();
            Iterator<Category> iterator = editorActivity.subCategories.iterator();
            while (iterator.hasNext()) {
                titles.add(iterator.next().getTitle());
            }
            titles.add("Other");
            ArrayAdapter arrayAdapter = new ArrayAdapter(editorActivity, android.R.layout.simple_spinner_item, titles);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            editorActivity.categorySpinner.setAdapter(new HintSpinnerAdapter(arrayAdapter, LayoutRes.spinner_row_category, editorActivity));
            editorActivity.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override // android.widget.AdapterView.OnItemSelectedListener
                public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    int index;
                    // Positions run one ahead of titles, with position 0 folded onto index 0. With
                    // titles A, B, Other: position 2 stores selectedSubIndex 1, position 3 reaches
                    // Other, and positions 0 and 1 both store 0.
                    if (position == 0) {
                        index = 0;
                    } else {
                        index = position - 1;
                    }
                    // Only the trailing "Other" entry triggers loadCategories; a category
                    // titled "other" is selected like any other.
                    if (index == titles.size() - 1) {
                        // If every title was blank, titles holds only "Other", so positions 0 and
                        // 1 both call loadCategories.
                        EditorActivity.loadCategories(UserCategoryListResolver.this.activity);
                    } else {
                        UserCategoryListResolver.this.activity.selectedSubIndex = position == 0 ? 0 : position - 1;
                    }
                }

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            try {
                // Preselection needs both catId and catName, but catId is only checked for
                // emptiness and the match uses the name alone.
                if (TextUtils.isEmpty(editorActivity.catId) || TextUtils.isEmpty(editorActivity.catName)) {
                    return;
                }
                int index = 0;
                while (true) {
                    if (index < editorActivity.subCategories.size()) {
                        // Titles here are non-empty after the filter, so getTitle() is not null,
                        // and the first case-insensitive match wins.
                        if (editorActivity.subCategories.get(index).getTitle().equalsIgnoreCase(editorActivity.catName)) {
                            editorActivity.selectedSubIndex = index;
                            // Position index + 1 maps back to index in the listener, so a
                            // resulting callback stores the same selectedSubIndex. If nothing
                            // matches, nothing is selected.
                            editorActivity.categorySpinner.setSelection(index + 1, true);
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
