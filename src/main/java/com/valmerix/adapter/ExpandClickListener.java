package com.valmerix.adapter;

import android.view.View;

/** A tap on a similar question's text opens the question, as a tap on its row does. */
public final class ExpandClickListener implements View.OnClickListener {
    public final SimilarQuestionAdapter.QuestionViewHolder holder;

    public ExpandClickListener(SimilarQuestionAdapter.QuestionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.layout.performClick();
    }
}
