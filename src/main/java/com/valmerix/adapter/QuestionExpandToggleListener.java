/*
 * Toggles a post's question text between expanded and collapsed when its see-more label is tapped.
 * The holder's isQuestionExpanded flag is shared with the adapter's bind, which resets it to
 * false, and with QuestionLineCountListener, which first clips the text and shows the label.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;

public final class QuestionExpandToggleListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public QuestionExpandToggleListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        GroupChatHistoryAdapter.PostViewHolder postHolder = (GroupChatHistoryAdapter.PostViewHolder) holder;
        // Both branches animate maxLines for 100 ms from its current value. Expanding goes to 100
        // lines and hides the label. Collapsing goes to 8 lines, resets the label text, and makes
        // the label visible again so the text can be expanded once more.
        if (!postHolder.isQuestionExpanded) {
            postHolder.isQuestionExpanded = true;
            int x = 100;
            android.animation.ObjectAnimator.ofInt(postHolder.tvQuestion, "maxLines", new int[]{x}).setDuration(100L).start();
            postHolder.tvSeeMore.setVisibility(View.GONE);
        } else {
            postHolder.isQuestionExpanded = false;
            int count = 8;
            android.animation.ObjectAnimator.ofInt(postHolder.tvQuestion, "maxLines", new int[]{count}).setDuration(100L).start();
            postHolder.tvSeeMore.setText(R.string.view_more_small);
            postHolder.tvSeeMore.setVisibility(View.VISIBLE);
        }

    }
}
