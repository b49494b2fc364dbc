package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.BundleItem;

/**
 * "View plans" on a package row. In PackageAdapter the row's tap goes to the adapter's callback (the
 * screen that shows the list opens the plans); in PackageAdapter2 it does what a tap on the
 * package's picture does.
 */
public final class ViewPlansClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;
    public final BundleItem item;
    public final PackageAdapter.PackageViewHolder holder;
    public final PackageAdapter2.PackageViewHolder holder2;

    public ViewPlansClickListener(PackageAdapter adapter, BundleItem item, PackageAdapter.PackageViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.holder2 = null;
    }

    public ViewPlansClickListener(PackageAdapter2 adapter, PackageAdapter2.PackageViewHolder holder) {
        this.adapter = null;
        this.item = null;
        this.holder = null;
        this.holder2 = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder2 != null) {
            holder2.binding.image.performClick();
            return;
        }
        int position = holder.getLayoutPosition();
        if (position != -1 && adapter.itemCallback != null) adapter.itemCallback.onItemClick(position, view);
    }
}
