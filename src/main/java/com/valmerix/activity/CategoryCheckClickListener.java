/*
 * Toggles one category in the owning screen's selection when its row is tapped, and keeps the row
 * and the proceed button in step with that selection. Every row's listener reads and writes the
 * activity's one selectedCategories, reached through the adapter.
 */
package com.valmerix.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valmerix.DrawableIds;
import com.valmerix.StringRes;
import com.valmerix.datamodels.CourseDictionary;

public final class CategoryCheckClickListener implements View.OnClickListener {
    public final CourseDictionary.UserCategoriesOfInterest category;
    public final LeaveCategoryActivity.CategoryAdapter adapter;
    public final LeaveCategoryActivity.CategoryAdapter.CategoryViewHolder holder;

    public CategoryCheckClickListener(LeaveCategoryActivity.CategoryAdapter adapter, CourseDictionary.UserCategoriesOfInterest category, LeaveCategoryActivity.CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Ids are kept as strings, so the id is converted before any lookup or change, and the
        // contains check keeps the same id from being added twice.
        String categoryId = String.valueOf(category.getId());
        LeaveCategoryActivity activity = adapter.activity;
        if (activity.selectedCategories.contains(categoryId)) {
            activity.selectedCategories.remove(categoryId);
            holder.checkBox.setChecked(false);
            holder.layoutParent.setBackground(ContextCompat.getDrawable(activity, DrawableIds.gray_light_border_with_white_and_black_only));
        } else {
            activity.selectedCategories.add(categoryId);
            holder.checkBox.setChecked(true);
            holder.layoutParent.setBackground(ContextCompat.getDrawable(activity, DrawableIds.red_border_with_white_and_black_only));
        }
        // The button hides when nothing is selected. In remove mode its label becomes next_step
        // only when the selection count equals userCategories' count, e.g. 3 of 3 picked; 2 of 3
        // gives proceed. Outside remove mode the label is left as it was.
        if (activity.selectedCategories.size() == 0) {
            activity.binding.proceedButton.setVisibility(View.GONE);
        } else {
            activity.binding.proceedButton.setVisibility(View.VISIBLE);
            if (activity.isRemoveMode) {
                if (activity.selectedCategories.size() == activity.userCategories.size()) {
                    activity.binding.proceedButton.setText(StringRes.next_step);
                } else {
                    activity.binding.proceedButton.setText(StringRes.proceed);
                }
            }
        }
    }
}
