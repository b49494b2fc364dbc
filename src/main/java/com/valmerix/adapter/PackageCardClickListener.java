package com.valmerix.adapter;

import android.view.View;

/** In compact rows the whole card takes the tap: the same as the row's "View plans". */
public final class PackageCardClickListener implements View.OnClickListener {
    public final PackageAdapter.PackageViewHolder holder;

    public PackageCardClickListener(PackageAdapter.PackageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.tvViewPlans.performClick();
    }
}
