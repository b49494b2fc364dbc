/*
 * Toggles a timeline row's question text between expanded and collapsed when its see-more control
 * is clicked. The holder's showSeparator flag records the expanded state. When it is false, a
 * click raises maxLines to 100 and hides the control. When it is true, a click animates back to 8
 * lines and shows the control again with the short view-more text. Both changes animate over 100
 * ms.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StringRes;

public final class ReadMoreClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;

    public ReadMoreClickListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {


        if (!((TimelineAdapter.TimelineViewHolder) holder).showSeparator) {
            ((TimelineAdapter.TimelineViewHolder) holder).showSeparator = true;
            android.animation.ObjectAnimator.ofInt(((TimelineAdapter.TimelineViewHolder) holder).questionText, "maxLines", new int[]{100}).setDuration(100L).start();
            ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText.setVisibility(View.GONE);
        } else {
            ((TimelineAdapter.TimelineViewHolder) holder).showSeparator = false;
            android.animation.ObjectAnimator.ofInt(((TimelineAdapter.TimelineViewHolder) holder).questionText, "maxLines", new int[]{8}).setDuration(100L).start();
            ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText.setText(StringRes.view_more_small);
            ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText.setVisibility(View.VISIBLE);
        }

    }
}
