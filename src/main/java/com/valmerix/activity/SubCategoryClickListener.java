/*
 * Handles a tap on a sub-category row in JoinNewCourseActivity. It swaps the category list, filter
 * and empty views for the content view, clears stale selections and logs the tap. Then it either
 * stores the choice on the activity and calls openCourseList, or passes the choice to loadCourses,
 * depending on the activity's hasSubCategories flag.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import com.valmerix.datamodels.Category;

public final class SubCategoryClickListener implements View.OnClickListener
{
    public final JoinNewCourseActivity.SubCategoryAdapter adapter;
    public final JoinNewCourseActivity.SubCategoryAdapter.SubCategoryViewHolder viewHolder;
    public final Category category;

    public SubCategoryClickListener(JoinNewCourseActivity.SubCategoryAdapter subCategoryAdapter, JoinNewCourseActivity.SubCategoryAdapter.SubCategoryViewHolder subCategoryViewHolder, Category category) {
        this.adapter = subCategoryAdapter;
        this.viewHolder = subCategoryViewHolder;
        this.category = category;
    }

    @Override
    public final void onClick(View v)
    {
        JoinNewCourseActivity.SubCategoryAdapter subCategoryAdapter = this.adapter;
        JoinNewCourseActivity activity = subCategoryAdapter.activity;
        // The category list and empty view become INVISIBLE, still taking up layout space, while
        // the filter view is removed from layout with GONE.
        activity.binding.categoryList.setVisibility(View.INVISIBLE);
        activity.binding.filterView.setVisibility(View.GONE);
        activity.binding.emptyView.setVisibility(View.INVISIBLE);

        int position = this.viewHolder.getAdapterPosition();
        if (subCategoryAdapter.isEntranceExam)
            activity.selectedCategory = "Entrance Exams";
        activity.binding.contentView.setVisibility(View.VISIBLE);

        // Selected items survive only when the same position as the stored selection is tapped
        // again; any other row clears them.
        if (position != activity.selectedState.position) {
            activity.selectedItems.clear();
            activity.selectedAdapter.notifyDataSetChanged();
        }

        Bundle bundle = new Bundle();
        Category cat = this.category;
        bundle.putString("Cat_Name", cat.getTitle());
        activity.analytics.logEvent("Sub_Category_Click", bundle);
        activity.analytics.logEvent("ExploreCourses_OtherCourses", null);
        // On this path the id, title, image URL and position are written to the activity's fields,
        // with selectedType 0, before openCourseList runs. The other path passes the same values
        // directly to loadCourses.
        if (activity.hasSubCategories) {
            activity.selectedType = 0;
            activity.selectedCategoryId = cat.getId();
            activity.selectedCategoryTitle = cat.getTitle();
            activity.selectedCategoryImage = cat.getImageUrl();
            activity.selectedPosition = position;
            activity.openCourseList();
        }
        else {
            activity.loadCourses(cat.getId(), position, cat.getTitle(), cat.getImageUrl());
        }
    }
}
