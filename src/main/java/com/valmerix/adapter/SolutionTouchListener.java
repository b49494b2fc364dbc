package com.valmerix.adapter;

import android.view.MotionEvent;
import android.view.View;

/** A tap on the question's web text opens the discussion, as a tap on its card does. */
public final class SolutionTouchListener implements View.OnTouchListener {
    public final AnswerListAdapter adapter;
    public final AnswerListAdapter.AnswerViewHolder holder;

    public SolutionTouchListener(AnswerListAdapter adapter, AnswerListAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.binding.forumCard.performClick();
        }
        return false;
    }
}
