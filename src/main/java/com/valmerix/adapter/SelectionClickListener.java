/*
 * Handles taps for two different adapters, chosen by the viewType given at construction. A value
 * of 0 treats the target as a CategoryAdapter2 and the item as a Category. Any other value treats
 * them as a CourseCategoryAdapter and one of its CategoryViewHolders. A mismatched pair throws
 * ClassCastException at the cast.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Category;

public final class SelectionClickListener implements View.OnClickListener
{
    public final int position;
    public final Object item;
    public final int viewType;
    public final RecyclerView.Adapter target;
    public SelectionClickListener(RecyclerView.Adapter target, Object item, int position, int viewType) {
        this.viewType = viewType;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch(this.viewType) {
        case 0:
                CategoryAdapter2 categoryAdapter = (CategoryAdapter2)this.target;
                Category category = (Category)this.item;
                String id = category.getId();
                String title = category.getTitle();
                // Reports the category's id and title together with the position fixed at
                // construction and an empty last argument.
                categoryAdapter.selectListener.onCategorySelected(id, this.position, title, "");
                return;
            default:
            CourseCategoryAdapter courseCategoryAdapter = (CourseCategoryAdapter)this.target;
            CourseCategoryAdapter.CategoryViewHolder categoryHolder = (CourseCategoryAdapter.CategoryViewHolder)this.item;
            int pos = categoryHolder.getAdapterPosition();
            // A position outside 0 to size-1, including -1 for a holder that is not bound, makes
            // the tap do nothing.
            if(pos > -1 && pos < courseCategoryAdapter.categories.size()) {
                int selectedPosition = courseCategoryAdapter.selectedPosition;
                int position = this.position;
                androidx.core.view.insets.c insets = courseCategoryAdapter.insets;
                // Tapping the chip that is already selected clears the selection: selectedPosition
                // becomes -1 and -1 is sent to onFilterClick. Otherwise the current adapter
                // position is stored and sent.
                if(position == selectedPosition) {
                    courseCategoryAdapter.selectedPosition = -1;
                    courseCategoryAdapter.notifyDataSetChanged();
                    categoryHolder.categoryText.setSelected(false);
                    insets.onFilterClick(-1, v);
                    return;
                }
                courseCategoryAdapter.selectedPosition = pos;
                courseCategoryAdapter.notifyDataSetChanged();
                insets.onFilterClick(pos, v);
            }
        }
    }
}
