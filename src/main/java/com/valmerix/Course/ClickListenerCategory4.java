package com.valmerix.Course;

import android.view.View;

import com.valmerix.adapter.CategoryAdapter4;

/** The filter chips of CategoryAdapter4 (kind 6): selects the tapped chip and reports it to the adapter's listener. */
public final class ClickListenerCategory4 implements View.OnClickListener {
    public final int kind;
    public final CategoryAdapter4 adapter;
    public final CategoryAdapter4.CategoryViewHolder holder;

    public ClickListenerCategory4(int kind, CategoryAdapter4 adapter, CategoryAdapter4.CategoryViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position < 0) return;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.listener.onItemClick(position, view);
    }
}
