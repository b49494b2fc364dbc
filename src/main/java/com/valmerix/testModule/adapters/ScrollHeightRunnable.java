/*
 * Posted task that scrolls a quiz item's scroll view to 200 px below the question layout's current
 * height; both kinds do the same.
 */
package com.valmerix.testModule.adapters;

import com.valmerix.databinding.ItemQuizBinding;

public final class ScrollHeightRunnable implements Runnable {
    public final int kind;
    public final ItemQuizBinding binding;

    public ScrollHeightRunnable(ItemQuizBinding itemQuizBinding, int i) {
        this.kind = i;
        this.binding = itemQuizBinding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ItemQuizBinding itemQuizBinding = this.binding;
                // The height is read at run time, so a 500 px question gives y = 700, and before
                // layout the scroll goes to 200.
                itemQuizBinding.nestedScroll.scrollTo(0, itemQuizBinding.llQuestionLayout.getHeight() + 200);
                return;
            default:
                ItemQuizBinding itemQuizBinding2 = this.binding;
                itemQuizBinding2.nestedScroll.scrollTo(0, itemQuizBinding2.llQuestionLayout.getHeight() + 200);
                return;
        }
    }
}
