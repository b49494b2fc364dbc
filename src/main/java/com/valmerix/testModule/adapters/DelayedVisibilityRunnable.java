/*
 * Posted task for a quiz item: kind 0 shows the option E label, and every other kind scrolls the
 * item's scroll view to 200 px below the question's bottom.
 */
package com.valmerix.testModule.adapters;

import android.view.View;
import com.valmerix.databinding.ItemQuizBinding;

public final class DelayedVisibilityRunnable implements Runnable {
    public final int kind;
    public final ItemQuizBinding binding;

    public DelayedVisibilityRunnable(ItemQuizBinding itemQuizBinding, int i) {
        this.kind = i;
        this.binding = itemQuizBinding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.binding.tvOptionELabel.setVisibility(View.VISIBLE);
                return;
            default:
                ItemQuizBinding itemQuizBinding = this.binding;
                // The question layout's height is read at run time, so a layout not yet measured
                // gives a scroll of 200.
                itemQuizBinding.nestedScroll.scrollTo(0, itemQuizBinding.llQuestionLayout.getHeight() + 200);
                return;
        }
    }
}
