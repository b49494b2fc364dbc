/*
 * Runs once after layout to count a post's answer lines. If the text runs past 8 lines, it clips
 * it to 8 with no animation and shows the see-more label that AnswerExpandToggleListener handles.
 * Otherwise it hides the label.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class AnswerLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecyclerView.ViewHolder holder;

    public AnswerLineCountListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        GroupChatHistoryAdapter.PostViewHolder postHolder = (GroupChatHistoryAdapter.PostViewHolder) holder;
        // checkAnswerLines is set true on every bind and cleared here, so only the first layout
        // pass after a bind measures; getLineCount is only meaningful once layout has run.
        if (postHolder.checkAnswerLines) {
            postHolder.checkAnswerLines = false;
            int lineCount = postHolder.tvAnswer.getLineCount();
            if (lineCount > 8) {
                postHolder.tvSeeMore2.setVisibility(View.VISIBLE);
                int SEE_MORE_HEIGHT_IN_DP = 8;
                android.animation.ObjectAnimator.ofInt(postHolder.tvAnswer, "maxLines", new int[]{SEE_MORE_HEIGHT_IN_DP}).setDuration(0L).start();
            } else {
                postHolder.tvSeeMore2.setVisibility(View.GONE);
            }
        }
        // The listener removes itself after every callback, so one bind adds at most one
        // measurement and listeners from earlier binds do not pile up on the recycled view.
        postHolder.tvAnswer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
