package com.valmerix.adapter;

import android.view.MotionEvent;
import android.view.View;

/** A tap on a similar question's web text opens the question, as a tap on its row does. */
public final class AnswerTouchListener implements View.OnTouchListener {
    public final SimilarQuestionAdapter adapter;
    public final SimilarQuestionAdapter.QuestionViewHolder holder;

    public AnswerTouchListener(SimilarQuestionAdapter adapter, SimilarQuestionAdapter.QuestionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.layout.performClick();
        }
        return false;
    }
}
