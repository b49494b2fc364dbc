/*
 * Toggles a post's answer text between collapsed and expanded when its see-more label is tapped.
 * The holder's isAnswerExpanded flag is the state it shares with the adapter's bind, which resets
 * it to false, and with AnswerLineCountListener, which first clips the text and shows the label.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;

public final class AnswerExpandToggleListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public AnswerExpandToggleListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GroupChatHistoryAdapter.PostViewHolder postHolder = (GroupChatHistoryAdapter.PostViewHolder) holder;
        // Each ObjectAnimator.ofInt call gets one target value, so maxLines animates from its
        // current value over 100 ms. Expanding goes to 100 lines and hides the label. Collapsing
        // goes back to 8 lines and resets the label text.
        if (!postHolder.isAnswerExpanded) {
            postHolder.isAnswerExpanded = true;
            int x = 100;
            android.animation.ObjectAnimator.ofInt(postHolder.tvAnswer, "maxLines", new int[]{x}).setDuration(100L).start();
            postHolder.tvSeeMore2.setVisibility(View.GONE);

        } else {
            postHolder.isAnswerExpanded = false;
            int count = 8;
            android.animation.ObjectAnimator.ofInt(postHolder.tvAnswer, "maxLines", new int[]{count}).setDuration(100L).start();
            postHolder.tvSeeMore2.setText(R.string.view_more_small);
        }
    }
}
