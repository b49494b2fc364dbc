/*
 * Runs once after layout to count a post's question lines. Text longer than 10 lines is clipped to
 * 8 with no animation, and the see-more label is shown for QuestionExpandToggleListener; shorter
 * text hides the label.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class QuestionLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView.ViewHolder holder;

    public QuestionLineCountListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        GroupChatHistoryAdapter.PostViewHolder postHolder = (GroupChatHistoryAdapter.PostViewHolder) holder;
        if (postHolder.checkQuestionLines) {
            postHolder.checkQuestionLines = false;
            int lineCount = postHolder.tvQuestion.getLineCount();
            // Showing the label and clipping use different numbers. For example, 11 lines are
            // clipped to 8 with the label shown, while exactly 10 lines stay fully visible with no
            // label.
            if (lineCount > 10) {
                postHolder.tvSeeMore.setVisibility(View.VISIBLE);
                int SEE_MORE_HEIGHT_IN_DP = 8;
                android.animation.ObjectAnimator.ofInt(postHolder.tvQuestion, "maxLines", new int[]{SEE_MORE_HEIGHT_IN_DP}).setDuration(0L).start();
            } else {
                postHolder.tvSeeMore.setVisibility(View.GONE);
            }
        }
        // Removing itself after every call, and checking checkQuestionLines first, keeps one bind
        // to one measurement even when layout passes repeat.
        postHolder.tvQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
