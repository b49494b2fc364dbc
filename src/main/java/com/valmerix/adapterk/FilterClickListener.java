/*
 * Forwards a click on one course filter entry to a shared callback, handing it the entry's data
 * and the position captured at construction, so each bound row needs its own listener instance.
 */
package com.valmerix.adapterk;

import android.view.View;

import com.valmerix.model.CoursesListForStatsFilterData;
import com.valmerix.ui.CourseItemClickAdapter;

public final class FilterClickListener implements View.OnClickListener {
    public final CourseItemClickAdapter callback;
    public final CoursesListForStatsFilterData filterData;
    public final int position;

    public FilterClickListener(CourseItemClickAdapter callback, CoursesListForStatsFilterData filterData, int position) {
        this.callback = callback;
        this.filterData = filterData;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.callback.invoke(this.filterData, Integer.valueOf(this.position));
    }
}
