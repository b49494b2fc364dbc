package com.valmerix.adapter;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {

    public final AllCourseTeacherAdapter adapter;
    public final AllCourseTeacherAdapter.CourseViewHolder viewHolder;

    public CardClickListener(AllCourseTeacherAdapter cardAdapter, AllCourseTeacherAdapter.CourseViewHolder cardViewHolder) {
        adapter = cardAdapter;
        viewHolder = cardViewHolder;
    }

    /**
     * Forwards the click to the adapter's listener with viewHolder.getAdapterPosition() and the card's root view.
     */
    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(viewHolder.getAdapterPosition(), viewHolder.binding.cardView);
    }
}
