package com.valmerix.activity

import android.graphics.drawable.Drawable

class GifAnimationEndCallback(
    val gifDrawable: com.bumptech.glide.load.resource.gif.c,
    val activity: SplashScreenActivity
) : androidx.vectordrawable.graphics.drawable.c() {
    override fun a(drawable: Drawable) {
        // Stops the GIF and clears its k before continueAfterSplash runs.
        gifDrawable.stop()
        gifDrawable.k?.clear()
        activity.continueAfterSplash()
    }
}
