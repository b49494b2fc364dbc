/*
 * Forwards a tap on an UnAttemptedTestAdapter row to that adapter's listener, together with the
 * clicked view.
 */
package com.valmerix.adapter;

import android.view.View;

public final class SubjectClickListener implements View.OnClickListener {
    public final UnAttemptedTestAdapter adapter;
    public final UnAttemptedTestViewHolder holder;

    public SubjectClickListener(UnAttemptedTestAdapter unAttemptedTestAdapter, UnAttemptedTestViewHolder unAttemptedTestViewHolder) {
        this.adapter = unAttemptedTestAdapter;
        this.holder = unAttemptedTestViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read from the holder at tap time, so it reflects moves since binding and
        // is RecyclerView.NO_POSITION (-1) if the row has been removed. The adapter's listener
        // must be non-null.
        this.adapter.listener.onItemClick(this.holder.getAdapterPosition(), view);
    }
}
