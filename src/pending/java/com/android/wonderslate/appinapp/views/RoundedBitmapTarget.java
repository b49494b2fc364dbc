/*
 * Takes a bitmap in its c override and redraws it onto a bitmap of the same size, with corners
 * rounded by the radius read from the holder's activity. It then sets the result on the holder's
 * image view. Width and height go straight to the superclass constructor, and the h override does
 * nothing.
 */
package com.android.wonderslate.appinapp.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.c;

public final class RoundedBitmapTarget extends c<Bitmap> {
    public final AIAActivity.StoreLinkHolder holder;

    public RoundedBitmapTarget(AIAActivity.StoreLinkHolder storeLinkHolder, int width, int height) {
        super(width, height);
        this.holder = storeLinkHolder;
    }

    @Override
    public final void h(Drawable drawable) {
    }

    // Draws the loaded bitmap with rounded corners into the holder's image view
    @Override
    public final void c(Object element) {
        Bitmap bitmap = (Bitmap) element;
        // The copy keeps the source's size and config; pixels outside the rounded rectangle are
        // never drawn.
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The rectangle matches the bitmap exactly, so the shader maps each pixel onto itself and
        // CLAMP never has to extend edge pixels.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        float cornerRadius = this.holder.activity.cornerRadius;
        // The radius is used for both x and y, so each corner is a circular arc; a radius of 16 on
        // a 100x100 image curves each corner over 16 pixels.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        this.holder.imageView.setImageBitmap(rounded);
    }
}
