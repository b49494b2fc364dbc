/*
 * Decides, once the question text has been laid out, whether it needs a see-more control. The
 * listener unregisters itself on every call, so only the first layout pass is measured.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final RecyclerView.ViewHolder holder;

    public ReadMoreLayoutListener(RecyclerView.ViewHolder viewHolder) {

        this.holder = viewHolder;
    }

    @Override
    public final void onGlobalLayout() {

        // showDetails works as a one-shot flag; clearing it here means later layout passes leave
        // the line limit alone.
        if (((TimelineAdapter.TimelineViewHolder) holder).showDetails) {
            ((TimelineAdapter.TimelineViewHolder) holder).showDetails = false;

            // Text longer than 10 lines collapses at once to 8 through a zero-length animation,
            // and the control is shown; 12 lines become 8 with see-more, while exactly 10 lines
            // stay in full with the control hidden.
            if (((TimelineAdapter.TimelineViewHolder) holder).questionText.getLineCount() > 10) {

                ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText.setVisibility(View.VISIBLE);
                android.animation.ObjectAnimator.ofInt(((TimelineAdapter.TimelineViewHolder) holder).questionText, "maxLines", new int[]{8}).setDuration(0L).start();

            } else {
                ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText.setVisibility(View.GONE);
            }
        }


        ((TimelineAdapter.TimelineViewHolder) holder).questionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }


}
