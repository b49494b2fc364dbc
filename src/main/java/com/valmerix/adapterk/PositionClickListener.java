/*
 * Routes a click to the adapter's item click listener with the position stored at construction.
 */
package com.valmerix.adapterk;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final FlashCardSlidesAdapter adapter;
    public final int position;

    public PositionClickListener(FlashCardSlidesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's clickListener field is read at click time, so a listener assigned after
        // binding still receives the event.
        this.adapter.clickListener.onItemClick(this.position);
    }
}
