/*
 * Turns a tap on an included-course row into opening that course, reading the position at tap time
 * rather than when the row was bound.
 */
package com.valmerix.Course;

import android.view.View;

import com.valmerix.adapter.IncludedCourseAdapter;
import com.valmerix.datamodels.IncludedCourses;
import com.valmerix.util.NavigationUtil;

/**
 * A row click that acts on the row's position. Kind 3 (IncludedCourseAdapter, the only caller) opens
 * the tapped included course.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    public IndexedClickListener(int kind, Object target, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            IncludedCourseAdapter adapter = (IncludedCourseAdapter) target;
            int position = ((IncludedCourseAdapter.CourseViewHolder) holder).getAdapterPosition();
            // getAdapterPosition gives -1 for a row no longer bound, and the list may have shrunk
            // since binding; either case ends the click quietly.
            if (position < 0 || adapter.courses == null || position >= adapter.courses.size()) return;
            IncludedCourses.CourseCard course = adapter.courses.get(position);
            NavigationUtil.openCourse(adapter.activity, course.getCourseId(), course.getName());
        }
    }
}
