package com.valmerix.adapter;

import android.view.MotionEvent;
import android.view.View;

/** A tap on the answer's web text opens the answer, as a tap on its card does. */
public final class ImageTouchListener implements View.OnTouchListener {
    public final AnswerListAdapter adapter;
    public final AnswerListAdapter.AnswerViewHolder holder;

    public ImageTouchListener(AnswerListAdapter adapter, AnswerListAdapter.AnswerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.binding.feedCard.performClick();
        }
        return false;
    }
}
