/*
 * Reacts to the end of the splash GIF by halting the drawable and handing control on to the splash
 * activity's next step.
 */
package com.valmerix.activity

import android.graphics.drawable.Drawable

class GifAnimationEndCallback(
    val gifDrawable: com.bumptech.glide.load.resource.gif.GifDrawable,
    val activity: SplashScreenActivity
) : androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        // Stops the GIF and clears its callbacks before continueAfterSplash runs.
        gifDrawable.stop()
        // Removing the registered callbacks means this callback cannot fire a second time for the
        // same drawable.
        gifDrawable.clearAnimationCallbacks()
        activity.continueAfterSplash()
    }
}
