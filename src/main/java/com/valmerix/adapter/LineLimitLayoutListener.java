/*
 * Runs after the next layout of an answer row and decides whether its content text is cut short.
 * If the holder's expand flag is set, it clears the flag. When the text then wraps past 8 lines,
 * it limits the text to 8 lines and shows the read-more label; otherwise it hides that label.
 * Either way it then unregisters itself, so each registration produces a single check.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valmerix.databinding.AnswerItemBinding;

public final class LineLimitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AnswerAdapter.AnswerViewHolder viewHolder;

    public LineLimitLayoutListener(AnswerAdapter.AnswerViewHolder answerViewHolder) {
        this.viewHolder = answerViewHolder;
    }


    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        AnswerAdapter.AnswerViewHolder answerViewHolder = this.viewHolder;
        AnswerItemBinding answerItemBinding = answerViewHolder.binding;
        if (answerViewHolder.isQuestionExpanded) {
            answerViewHolder.isQuestionExpanded = false;
            // getLineCount only gives a real value after layout, which is why this test runs in a
            // global-layout callback and not at bind time.
            if (answerItemBinding.tvContent.getLineCount() > 8) {
                answerItemBinding.tvReadMore.setVisibility(View.VISIBLE);
                // A zero-duration animator sets maxLines to 8 at once through the view's property
                // setter.
                android.animation.ObjectAnimator.ofInt(answerItemBinding.tvContent, "maxLines", new int[]{8}).setDuration(0L).start();
            } else {
                answerItemBinding.tvReadMore.setVisibility(View.GONE);
            }
        }
        // Removal happens even when the flag was already false, so a stale listener never runs
        // again on later layouts.
        answerItemBinding.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
