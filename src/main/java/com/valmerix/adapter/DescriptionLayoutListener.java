/*
 * Runs once the answer text has been laid out and its line count is known, and collapses long
 * answers behind a show-more button.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AnswerAdapter.AnswerViewHolder holder;

    public DescriptionLayoutListener(AnswerAdapter.AnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // Acts only while the holder flag is set, and clears it. For example, 12 lines shows the
        // button, while exactly 10 lines hides it.
        if (holder.isAnswerExpanded) {
            holder.isAnswerExpanded = false;
            // Long answers are collapsed to 8 lines with a "show more" button
            if (holder.binding.answerText.getLineCount() > 10) {
                holder.binding.showMoreButton.setVisibility(View.VISIBLE);
                android.animation.ObjectAnimator.ofInt(holder.binding.answerText, "maxLines", new int[]{8}).setDuration(0L).start();
            } else {
                holder.binding.showMoreButton.setVisibility(View.GONE);
            }
        }
        // The listener removes itself on every call, whether or not the flag was set, so it fires
        // at most once per registration.
        holder.binding.answerText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
