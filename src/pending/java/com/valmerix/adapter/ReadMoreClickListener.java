package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StringRes;

/**
 * Toggles the question text between its collapsed and expanded state.
 */
public final class ReadMoreClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;

    public ReadMoreClickListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {


        // When showSeparator is false the text is collapsed to 8 lines. When true it is expanded
        // but capped at 100, so a longer text stays cut.
        if (!((TimelineAdapter.ViewHolderTimeline) holder).showSeparator) {
            ((TimelineAdapter.ViewHolderTimeline) holder).showSeparator = true;
            android.animation.ObjectAnimator.ofInt(((TimelineAdapter.ViewHolderTimeline) holder).questionText, "maxLines", new int[]{100}).setDuration(100L).start();
            ((TimelineAdapter.ViewHolderTimeline) holder).seeMoreText.setVisibility(View.GONE);
        } else {
            ((TimelineAdapter.ViewHolderTimeline) holder).showSeparator = false;
            // Collapsing restores the same 8-line limit that ReadMoreLayoutListener applied.
            android.animation.ObjectAnimator.ofInt(((TimelineAdapter.ViewHolderTimeline) holder).questionText, "maxLines", new int[]{8}).setDuration(100L).start();
            ((TimelineAdapter.ViewHolderTimeline) holder).seeMoreText.setText(StringRes.view_more_small);
        }

    }
}
