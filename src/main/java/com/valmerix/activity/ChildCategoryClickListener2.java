/*
 * Handles a tap on a child category row in JoinNewCourseActivity's child category list. It logs an
 * analytics event carrying the category title, then chooses between two paths by the activity's
 * deferSelection flag: it either stores the choice in the activity's selection fields and calls
 * applySelection, or passes the same values straight to onCategorySelected.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.Category;

public final class ChildCategoryClickListener2 implements View.OnClickListener {
    public final JoinNewCourseActivity.ChildCategoryAdapter parentHolder;
    public final JoinNewCourseActivity.ChildCategoryAdapter.ViewHolder viewHolder;
    public final Category category;

    public ChildCategoryClickListener2(JoinNewCourseActivity.ChildCategoryAdapter parentHolder, JoinNewCourseActivity.ChildCategoryAdapter.ViewHolder viewHolder, Category category) {
        this.parentHolder = parentHolder;
        this.viewHolder = viewHolder;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        int position = this.viewHolder.getAdapterPosition();
        Bundle bundle = new Bundle();
        bundle.putString("Cat_Name", this.category.getTitle());
        this.parentHolder.activity.firebaseAnalytics.logEvent("Child_Category_Click", bundle);
        JoinNewCourseActivity activity = this.parentHolder.activity;
        // In deferred mode selectedLevel is reset to 0 and all four selection fields are written
        // before applySelection is called, so that call sees this category's values.
        if (activity.deferSelection) {
            activity.selectedLevel = 0;
            activity.selectedPosition = position;
            activity.selectedCategoryId = this.category.getId();
            this.parentHolder.activity.selectedCategoryName = this.category.getTitle();
            this.parentHolder.activity.selectedCategoryImage = this.category.getImageUrl();
            this.parentHolder.activity.applySelection();
            return;
        }
        activity.onCategorySelected(this.category.getId(), position, this.category.getTitle(), this.category.getImageUrl());
    }
}
