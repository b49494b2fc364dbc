/*
 * Forwards a tap to the owning TextChipAdapter's callback, passing the position captured at bind
 * time and the tapped view.
 */
package com.valmerix.adapter;

import android.view.View;

public final class ItemClickListener8 implements View.OnClickListener {
    public final TextChipAdapter owner;
    public final int position;

    public ItemClickListener8(TextChipAdapter textChipAdapter, int i) {
        this.owner = textChipAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        owner.clickCallback.onItemClick(position, view);
    }
}
