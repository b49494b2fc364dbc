package com.valmerix.adapter;

import android.graphics.drawable.Drawable;

public final class BackgroundDrawableTarget extends com.bumptech.glide.request.target.c<Drawable> {

    public final InfinityPackageAdapter.PackageViewHolder holder;

    public BackgroundDrawableTarget(InfinityPackageAdapter.PackageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(Object resource) {
        holder.binding.layoutBackground.setBackground((Drawable) resource);
    }

    @Override
    public void h(Drawable placeholder) {
    }
}
