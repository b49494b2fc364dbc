package com.valmerix.adapter;

import android.view.View;

/**
 * Reports a card click with the position captured at bind time, not the holder's current one.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter6 adapter;
    public final int position;

    public ContentClickListener(ContentAdapter6 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(position, view);
    }
}
