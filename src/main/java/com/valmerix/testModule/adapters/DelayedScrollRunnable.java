/*
 * Posted task for a quiz item: kind 0 scrolls the item's scroll view past the question, and any
 * other kind hides the marked label.
 */
package com.valmerix.testModule.adapters;

import android.view.View;
import com.valmerix.databinding.ItemQuizBinding;

public final class DelayedScrollRunnable implements Runnable {
    public final int kind;
    public final ItemQuizBinding binding;

    public DelayedScrollRunnable(ItemQuizBinding itemQuizBinding, int i) {
        this.kind = i;
        this.binding = itemQuizBinding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ItemQuizBinding itemQuizBinding = this.binding;
                // The height is read when the task runs, so it must run after layout; a 600 px
                // question scrolls to y = 800.
                itemQuizBinding.nestedScroll.scrollTo(0, itemQuizBinding.llQuestionLayout.getHeight() + 200);
                return;
            default:
                this.binding.tvMarked.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
