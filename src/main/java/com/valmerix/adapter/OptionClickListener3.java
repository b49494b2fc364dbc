/*
 * Forwards a radio option click to the adapter's listener with the clicked view and the holder's
 * layout position read at click time, so a recycled holder reports the row it currently shows.
 */
package com.valmerix.adapter;

import android.view.View;

public final class OptionClickListener3 implements View.OnClickListener {
    public final RadioOptionAdapter2 host;
    public final RadioOptionAdapter2.RadioOptionViewHolder holder;

    public OptionClickListener3(RadioOptionAdapter2 radioOptionAdapter2, RadioOptionAdapter2.RadioOptionViewHolder radioOptionViewHolder) {
        host = radioOptionAdapter2;
        holder = radioOptionViewHolder;
    }

    public final void onClick(View view) {
        RadioOptionAdapter2 radioOptionAdapter2 = this.host;
        radioOptionAdapter2.listener.onItemClick(this.holder.getLayoutPosition(), view);
    }
}
