/*
 * Click handler for a popular-course card. On a tap it reports the holder's current adapter
 * position, together with the holder's cardView rather than the tapped view, to the adapter's
 * callback.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;

public final class CourseCardClickListener implements View.OnClickListener {
    public final PopularCourseAdapter adapter;
    public final PopularCourseAdapter.PopularCourseViewHolder holder;

    public CourseCardClickListener(PopularCourseAdapter popularCourseAdapter, PopularCourseAdapter.PopularCourseViewHolder popularCourseViewHolder) {
        this.adapter = popularCourseAdapter;
        this.holder = popularCourseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ItemClickCallback itemClickCallback = this.adapter.callback;
        PopularCourseAdapter.PopularCourseViewHolder viewHolder = this.holder;
        // The position is read at click time, so it reflects any moves since binding. It is
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        itemClickCallback.onItemClick(viewHolder.getAdapterPosition(), viewHolder.binding.cardView);
    }
}
