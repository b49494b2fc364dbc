/*
 * Forwards a tap on a post's question text to the post's root layout, so it runs whatever click
 * action the adapter bound there for that post.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PostHolderClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public PostHolderClickListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((GroupChatHistoryAdapter.PostViewHolder) holder).llGroupChat.performClick();
    }
}
