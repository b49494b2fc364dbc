package com.valmerix.adapter;

import android.view.View;

/** A tap on the answer text opens the answer, as a tap on its card does. */
public final class TextClickListener implements View.OnClickListener {
    public final AnswerListAdapter.AnswerViewHolder holder;

    public TextClickListener(AnswerListAdapter.AnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.feedCard.performClick();
    }
}
