package com.valmerix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/**
 * Binding of layout_planner_courses_bsd, the study planner's course sheet, under the names
 * HeaderPlannerFragment reads: e the root, c the title, d the note, g the close button, f the list.
 */
public final class LayoutPlannerCoursesBsdBinding implements ViewBinding {
    public final View e;
    public final TextView c;
    public final TextView d;
    public final View g;
    public final RecyclerView f;

    private LayoutPlannerCoursesBsdBinding(View root) {
        e = root;
        c = root.findViewById(R.id.planner_title);
        d = root.findViewById(R.id.planner_note);
        g = root.findViewById(R.id.planner_close);
        f = root.findViewById(R.id.planner_courses);
    }

    @Override
    public View getRoot() {
        return e;
    }

    public static LayoutPlannerCoursesBsdBinding bind(View root) {
        return new LayoutPlannerCoursesBsdBinding(root);
    }
}
