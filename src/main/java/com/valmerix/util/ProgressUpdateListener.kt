package com.valmerix.util

import android.animation.ValueAnimator

internal class ProgressUpdateListener(private val progressBar: CircularProgressBar) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Float values, or the cast below throws.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Get the updated animation angle.
        val angle: Float = valueAnimator.animatedValue as Float

        // Change the views current sweep angle to the angle.
        progressBar.sweepAngle = angle

        // Redraws the view.
        progressBar.invalidate()
    }
}
