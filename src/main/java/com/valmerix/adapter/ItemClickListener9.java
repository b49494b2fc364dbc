package com.valmerix.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.Course;

/**
 * One listener class serves the adapters that construct it (CourseAdapter4, mode 0;
 * SubCategoryAdapter, mode 2). The mode decides how target and payload are cast when a click
 * arrives.
 */
final public class ItemClickListener9 implements View.OnClickListener
{
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Parcelable payload;
    public final int position;

    public ItemClickListener9(RecyclerView.Adapter target, Parcelable payload, int position,
                       int mode)
    {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Mode and object types must match. Mode 0 needs a CourseAdapter4 with a Course, and any
        // other value a SubCategoryAdapter with a Category. A mismatched pair throws
        // ClassCastException on click.
        switch (mode) {
            case 0: {
                CourseAdapter4 courseAdapter = (CourseAdapter4) target;
                Course course = (Course) payload;
                String courseId = course.getId();
                String courseTitle = course.getTitle();
                // All three modes pass an empty string as the last argument.
                courseAdapter.listener.onCategoryClicked(courseId, position, courseTitle, "");
                return;
            }

            default: {
                SubCategoryAdapter subCategoryAdapter = (SubCategoryAdapter) target;
                Category category = (Category) payload;
                String categoryId = category.getId();
                String categoryTitle = category.getTitle();
                subCategoryAdapter.itemClickCallback.onCategoryClicked(categoryId, position, categoryTitle, "");
                return;
            }
        }
    }
}
