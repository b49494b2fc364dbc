/*
 * Marks one category label of a CourseCategoryAdapter as selected when it is tapped.
 */
package com.valmerix.adapter;

import android.view.View;

/** Selects the tapped category label of a CourseCategoryAdapter, so only that label shows selected. */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final CourseCategoryAdapter adapter;
    public final CourseCategoryAdapter.CategoryViewHolder holder;
    public final int position;
    public final int kind;

    public AdapterItemClickListener(CourseCategoryAdapter adapter, CourseCategoryAdapter.CategoryViewHolder holder, int position, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The adapter redraws its labels from selectedPosition, so setting it and then refreshing
        // every row takes the highlight off the label that had it before.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
