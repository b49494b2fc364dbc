package com.valmerix.adapter;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {

    public final CardAdapter adapter;
    public final CardAdapter.CardViewHolder viewHolder;

    public CardClickListener(CardAdapter cardAdapter, CardAdapter.CardViewHolder cardViewHolder) {
        adapter = cardAdapter;
        viewHolder = cardViewHolder;
    }

    /**
     * Forwards the click to the adapter's listener with viewHolder.getAdapterPosition() and the card's root view.
     */
    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(viewHolder.getAdapterPosition(), viewHolder.binding.rootCard);
    }
}
