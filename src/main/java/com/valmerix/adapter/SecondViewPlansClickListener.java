package com.valmerix.adapter;

import android.view.View;

/** "View plans" of a package row's second layout in PackageAdapter2: what a tap on the package's picture does. */
public final class SecondViewPlansClickListener implements View.OnClickListener {
    public final PackageAdapter2 adapter;
    public final PackageAdapter2.PackageViewHolder holder;

    public SecondViewPlansClickListener(PackageAdapter2 adapter, PackageAdapter2.PackageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.image.performClick();
    }
}
