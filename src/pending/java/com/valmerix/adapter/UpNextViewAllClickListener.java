/*
 * Handles the up-next view-all tap. It builds a bundle with the course ids, the bundle settings
 * and a one-based row position, then opens SubCourseActivity with it.
 */
package com.valmerix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmerix.Course.SubCourseActivity;

public final class UpNextViewAllClickListener implements View.OnClickListener {
    public final CourseContentAdapter adapter;
    public final CourseContentAdapter.ContentViewHolder viewHolder;

    public UpNextViewAllClickListener(CourseContentAdapter adapter, CourseContentAdapter.ContentViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = androidx.compose.ui.graphics.colorspace.e.h(adapter.analytics, "LearnScr_upNext_viewAll_click", null);
        bundle.putString("courseId", adapter.courseId);
        bundle.putString("baseCourseId", adapter.baseCourseId);
        // getAdapterPosition is zero-based, so row 4 is sent as 5. An unbound holder reports
        // NO_POSITION (-1), which is sent as 0.
        bundle.putInt("itemPosition", viewHolder.getAdapterPosition() + 1);
        bundle.putInt("bundleId", adapter.bundleId);
        bundle.putBoolean("isInfinity", adapter.isInfinity);
        Intent intent = new Intent(adapter.activity, SubCourseActivity.class);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
