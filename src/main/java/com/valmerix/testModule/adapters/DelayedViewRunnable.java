/*
 * Posted task for a quiz item chosen by kind: 0 shows the option D label, 1 scrolls below the
 * question, and any other value hides the marked label.
 */
package com.valmerix.testModule.adapters;

import android.view.View;
import com.valmerix.databinding.ItemQuizBinding;

public final class DelayedViewRunnable implements Runnable {
    public final int kind;
    public final ItemQuizBinding binding;

    public DelayedViewRunnable(ItemQuizBinding itemQuizBinding, int i) {
        this.kind = i;
        this.binding = itemQuizBinding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.binding.tvOptionDLabel.setVisibility(View.VISIBLE);
                return;
            case 1:
                ItemQuizBinding itemQuizBinding = this.binding;
                itemQuizBinding.nestedScroll.scrollTo(0, itemQuizBinding.llQuestionLayout.getHeight() + 200);
                return;
            default:
                // INVISIBLE rather than GONE, so the label keeps its space and the layout does not
                // shift.
                this.binding.tvMarked.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
