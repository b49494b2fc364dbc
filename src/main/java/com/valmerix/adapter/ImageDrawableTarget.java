package com.valmerix.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Sets the loaded drawable as the Infinity card's background (PackageAdapter2); a cleared load
 * leaves it.
 */
public final class ImageDrawableTarget extends CustomTarget<Drawable> {
    public final PackageAdapter2.PackageViewHolder holder;

    public ImageDrawableTarget(PackageAdapter2.PackageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadCleared(Drawable paramDrawable) {
    }

    @Override
    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        holder.binding.infinityDetailLayout.setBackground(drawable);
    }
}
