package com.valmerix.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.c;

/**
 * c casts its argument to Drawable and sets it as the cover image background; h ignores its
 * drawable.
 */
public final class ImageDrawableTarget extends c<Drawable> {
    public final CoverImageHolder.CoverImageViewHolder holder;

    public ImageDrawableTarget(CoverImageHolder.CoverImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void h(Drawable paramDrawable) {
    }

    @Override
    public void c(Object object) {
        Drawable drawable = (Drawable) object;
        holder.binding.coverImage.setBackground(drawable);
    }
}
