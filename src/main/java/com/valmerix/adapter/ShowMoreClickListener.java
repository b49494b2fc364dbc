/*
 * Toggles a timeline row's answer text between expanded and collapsed when its second see-more
 * control is clicked. The holder's showFooter flag holds the expanded state. When it is false, a
 * click animates maxLines up to 100 and hides seeMoreText2. When it is true, a click animates back
 * to 8 lines and shows the control again with the short view-more text. Each change takes 100 ms.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StringRes;

public final class ShowMoreClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;

    public ShowMoreClickListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {


        if (!((TimelineAdapter.TimelineViewHolder) holder).showFooter) {
            ((TimelineAdapter.TimelineViewHolder) holder).showFooter = true;
            android.animation.ObjectAnimator.ofInt(((TimelineAdapter.TimelineViewHolder) holder).answerText, "maxLines", new int[]{100}).setDuration(100L).start();
            ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText2.setVisibility(View.GONE);
        } else {
            ((TimelineAdapter.TimelineViewHolder) holder).showFooter = false;
            android.animation.ObjectAnimator.ofInt(((TimelineAdapter.TimelineViewHolder) holder).answerText, "maxLines", new int[]{8}).setDuration(100L).start();
            ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText2.setText(StringRes.view_more_small);
            ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText2.setVisibility(View.VISIBLE);
        }

    }
}
