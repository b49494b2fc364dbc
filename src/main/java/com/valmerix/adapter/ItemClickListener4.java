/*
 * Forwards a tap on a course search row to the adapter's click listener, passing the row position
 * and the tapped view.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {
    public final CourseSearchAdapter adapter;
    public final CourseSearchAdapter.CourseViewHolder holder;

    public ItemClickListener4(CourseSearchAdapter courseSearchAdapter, CourseSearchAdapter.CourseViewHolder courseViewHolder) {
        this.adapter = courseSearchAdapter;
        this.holder = courseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CourseSearchAdapter courseSearchAdapter = this.adapter;
        // The position is read when the tap happens, not when the row was bound, so it reflects
        // later inserts or removals. If the holder is no longer bound it can be
        // RecyclerView.NO_POSITION (-1), and that value is forwarded as is.
        int position = this.holder.getAdapterPosition();
        courseSearchAdapter.clickListener.onItemClick(position, view);
    }
}
