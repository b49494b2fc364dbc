/*
 * One-shot layout listener: once the question text has been laid out, it shows the see-more label
 * and sets the text to 18 sp when the text runs past seven lines (eight lines qualify, seven do
 * not), and hides the label otherwise.
 */
package com.valmerix.testModule.adapters;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valmerix.databinding.ItemQuizBinding;

public final class LineCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ItemQuizBinding binding;

    public LineCountLayoutListener(ItemQuizBinding itemQuizBinding) {
        this.binding = itemQuizBinding;
    }

    @Override
    public final void onGlobalLayout() {
        ItemQuizBinding itemQuizBinding = this.binding;
        if (itemQuizBinding.tvQuestion.getLineCount() <= 7) {
            itemQuizBinding.tvSeeMore.setVisibility(View.GONE);
        } else {
            itemQuizBinding.tvSeeMore.setVisibility(View.VISIBLE);
            itemQuizBinding.tvQuestion.setTextSize(2, 18.0f);
        }
        // Removing itself keeps the text-size change from triggering this check again on the next
        // layout.
        itemQuizBinding.tvQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
