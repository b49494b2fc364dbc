package com.valmerix.adapter;

import android.view.View;

/** A tap on the question text opens the discussion, as a tap on its card does. */
public final class ContentClickListener3 implements View.OnClickListener {
    public final AnswerListAdapter.AnswerViewHolder holder;

    public ContentClickListener3(AnswerListAdapter.AnswerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.forumCard.performClick();
    }
}
