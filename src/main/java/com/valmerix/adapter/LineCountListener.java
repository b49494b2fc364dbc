/*
 * Runs after a question's text is laid out to decide whether it needs a see-more control, acting
 * only when the holder's bound flag is set and clearing that flag first.
 */
package com.valmerix.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SimilarQuestionAdapter.QuestionViewHolder holder;

    public LineCountListener(SimilarQuestionAdapter.QuestionViewHolder questionViewHolder) {
        this.holder = questionViewHolder;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        SimilarQuestionAdapter.QuestionViewHolder questionViewHolder = this.holder;
        if (questionViewHolder.bound) {
            questionViewHolder.bound = false;
            // More than 10 lines, say 12, shows see-more and cuts the text to 8 lines at once (0
            // ms); exactly 10 or fewer hides it.
            if (questionViewHolder.questionText.getLineCount() > 10) {
                questionViewHolder.seeMore.setVisibility(View.VISIBLE);
                android.animation.ObjectAnimator.ofInt(questionViewHolder.questionText, "maxLines", new int[]{8}).setDuration(0L).start();
            } else {
                questionViewHolder.seeMore.setVisibility(View.GONE);
            }
        }
        // Removal runs whether or not bound was set, so each registration fires at most once.
        questionViewHolder.questionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
