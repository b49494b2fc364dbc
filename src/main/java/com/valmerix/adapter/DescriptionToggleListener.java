/*
 * Toggles a similar-question text between expanded and collapsed on each click, keeping the state
 * in the holder's expanded flag. Expanding animates maxLines to 100 and hides the see-more view;
 * collapsing animates it back to 8 and resets the see-more label, each over 100 ms.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.StringRes;

public final class DescriptionToggleListener implements View.OnClickListener {
    public final SimilarQuestionAdapter.QuestionViewHolder holder;

    public DescriptionToggleListener(SimilarQuestionAdapter.QuestionViewHolder questionViewHolder) {
        this.holder = questionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimilarQuestionAdapter.QuestionViewHolder questionViewHolder = this.holder;
        if (!questionViewHolder.expanded) {
            questionViewHolder.expanded = true;
            // ObjectAnimator calls the TextView's setMaxLines through the "maxLines" property,
            // stepping from the current value to the target.
            android.animation.ObjectAnimator.ofInt(questionViewHolder.questionText, "maxLines", new int[]{100}).setDuration(100L).start();
            questionViewHolder.seeMore.setVisibility(View.GONE);
        } else {
            questionViewHolder.expanded = false;
            android.animation.ObjectAnimator.ofInt(questionViewHolder.questionText, "maxLines", new int[]{8}).setDuration(100L).start();
            questionViewHolder.seeMore.setText(StringRes.view_more_small);
        }
    }
}
