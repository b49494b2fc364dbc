/*
 * Glide target that applies a loaded drawable as the background of one package holder's detail
 * layout.
 */
package com.valmerix.adapter;

import android.graphics.drawable.Drawable;

public final class BackgroundDrawableTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {

    public final PackageAdapter2.PackageViewHolder holder;

    public BackgroundDrawableTarget(PackageAdapter2.PackageViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Called on the main thread once the image is decoded; the transition argument is ignored.
     */
    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        holder.binding.singleInfinityDetailLayout.setBackground(resource);
    }

    /**
     * Left empty, so the last background set stays on the layout after Glide clears the request.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
