package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener5 implements View.OnClickListener {
    public final ContentAdapter4 owner;
    public final ContentAdapter4.ContentViewHolder holder;

    public ItemClickListener5(ContentAdapter4 owner, ContentAdapter4.ContentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // holder.getAdapterPosition() is evaluated at click time, not when the listener is created.
        owner.listener.onItemClick(holder.getAdapterPosition(), v);
    }
}
