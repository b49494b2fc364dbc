/*
 * Forwards a tap on a course card to the CourseRadioAdapter's selection listener, with the row
 * position captured when the card was bound.
 */
package com.valmerix.adapter;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final CourseRadioAdapter adapter;
    public final int position;

    public OptionClickListener(CourseRadioAdapter courseRadioAdapter, int position) {
        this.adapter = courseRadioAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CourseRadioAdapter courseRadioAdapter = this.adapter;
        CourseRadioAdapter.OnItemSelectedListener onItemSelectedListener = courseRadioAdapter.listener;
        // The listener is read at tap time, so one assigned after binding still receives taps;
        // while it is null, the tap is ignored.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this.position);
        }
    }
}
