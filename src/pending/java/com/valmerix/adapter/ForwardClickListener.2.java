package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ForwardClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public ForwardClickListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void onClick(View v)
    {
        ((ClassChatAdapter.ChatViewHolder) holder).binding.llContentLayout.performClick();
    }
}
