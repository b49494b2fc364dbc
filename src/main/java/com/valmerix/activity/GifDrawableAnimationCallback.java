/*
 * Waits for a GIF animation to end, then stops it, removes all animation callbacks from it so none
 * can fire again, and tells the owning splash activity to open the next screen.
 */
package com.valmerix.activity;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;

public final class GifDrawableAnimationCallback extends Animatable2Compat.AnimationCallback {

    public final SplashActivity.SplashOwner owner;
    public final GifDrawable gifDrawable;

    public GifDrawableAnimationCallback(SplashActivity.SplashOwner owner, GifDrawable gifDrawable) {
        this.owner = owner;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        gifDrawable.stop();
        gifDrawable.clearAnimationCallbacks();
        owner.this$0.openNextScreen();
    }
}
