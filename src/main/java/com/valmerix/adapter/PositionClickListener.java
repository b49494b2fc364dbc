/*
 * Forwards a click on a content row to the owning adapter's animationSpec object, passing the row
 * position set at creation and the row's image view.
 */
package com.valmerix.adapter;

import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public final class PositionClickListener implements View.OnClickListener {

    /**
     * Set when the listener is created, so it is the position at bind time, not the holder's
     * current one.
     */
    public final int position;
    public final ContentAdapter5.ContentViewHolder holder;
    public final ContentAdapter5 owner;

    public PositionClickListener(ContentAdapter5 parent, ContentAdapter5.ContentViewHolder holder, int pos){
        owner = parent;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        androidx.compose.animation.core.n0 measurePolicy = owner.animationSpec;
        android.widget.ImageView roundedImageView = holder.binding.image;
        measurePolicy.onItemClick(this.position, roundedImageView);
    }
}
