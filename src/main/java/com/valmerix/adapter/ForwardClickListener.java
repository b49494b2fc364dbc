/*
 * Passes a tap on one view on to another view in the same row, so both react the same way. Each
 * instance holds either an answer row or a chat row, never both. A null chat holder selects the
 * answer row's action view.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ForwardClickListener implements View.OnClickListener {
    public final AnswerAdapter.AnswerViewHolder holder;
    public final RecyclerView.ViewHolder chatHolder;

    public ForwardClickListener(AnswerAdapter.AnswerViewHolder classMessageHolder) {
        this.holder = classMessageHolder;
        this.chatHolder = null;
    }

    /**
     * Forwards a tap to the chat row's content layout.
     */
    public ForwardClickListener(RecyclerView.ViewHolder holder) {
        this.holder = null;
        this.chatHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.chatHolder != null) {
            ((ClassChatAdapter.ChatViewHolder) chatHolder).binding.llContentLayout.performClick();
            return;
        }
        this.holder.binding.actionView.performClick();
    }
}
