package com.valmerix.adapter;

import android.view.View;

/**
 * Sends holder.getAdapterPosition() and the clicked view to the adapter's callback; d() is evaluated at click time,
 * not bind time.
 */
public final class TestClickListener implements View.OnClickListener {
    public final TestAdapter adapter;
    public final TestAdapter.TestViewHolder holder;

    public TestClickListener(TestAdapter testAdapter, TestAdapter.TestViewHolder testViewHolder) {
        this.adapter = testAdapter;
        this.holder = testViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TestAdapter testAdapter = this.adapter;
        TestAdapter.TestViewHolder testViewHolder = this.holder;
        testAdapter.listener.onItemClick(testViewHolder.getAdapterPosition(), view);
    }
}
