/*
 * Click handler tied to one list row: it switches the row's CheckedTextView to the bold Lato font
 * from assets. It then passes its fixed position and the clicked view to the adapter's listener.
 */
package com.valmerix.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckedTextView;

public final class BoldFontClickListener implements View.OnClickListener {
    public final TestFilterAdapter adapter;
    public final TestFilterAdapter.TestFilterViewHolder holder;
    public final int position;

    public BoldFontClickListener(TestFilterAdapter adapter, TestFilterAdapter.TestFilterViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((CheckedTextView) holder.binding.shimmerLayout).setTypeface(Typeface.createFromAsset(adapter.context.getAssets(),"fonts/lato_bold.ttf"));
        adapter.listener.onItemClick(position,v);
    }
}
