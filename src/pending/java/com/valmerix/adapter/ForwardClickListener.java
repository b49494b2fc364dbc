package com.valmerix.adapter;

import android.view.View;

/**
 * Forwards a tap to the holder's actionView, so both run the same click handling.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final AnswerAdapter.AnswerViewHolder holder;

    public ForwardClickListener(AnswerAdapter.AnswerViewHolder classMessageHolder) {
        this.holder = classMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.binding.actionView.performClick();
    }
}
