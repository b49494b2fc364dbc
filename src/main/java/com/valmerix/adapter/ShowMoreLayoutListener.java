/*
 * Decides, after the answer text is laid out, whether it needs the second see-more control. It
 * unregisters itself on every call, so only the first layout pass counts.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class ShowMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView.ViewHolder holder;

    public ShowMoreLayoutListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onGlobalLayout() {

        // showActions acts as a one-shot flag; it is cleared on first use so later passes leave
        // the line limit alone.
        if (((TimelineAdapter.TimelineViewHolder) holder).showActions) {
            ((TimelineAdapter.TimelineViewHolder) holder).showActions = false;

            // Above 10 lines the text collapses instantly to 8 and the control appears; 11 lines
            // become 8 with see-more, while 10 or fewer stay in full with the control hidden.
            if (((TimelineAdapter.TimelineViewHolder) holder).answerText.getLineCount() > 10) {

                ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText2.setVisibility(View.VISIBLE);
                android.animation.ObjectAnimator.ofInt(((TimelineAdapter.TimelineViewHolder) holder).answerText, "maxLines", new int[]{8}).setDuration(0L).start();

            } else {
                ((TimelineAdapter.TimelineViewHolder) holder).seeMoreText2.setVisibility(View.GONE);
            }
        }


        ((TimelineAdapter.TimelineViewHolder) holder).answerText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    }


}
