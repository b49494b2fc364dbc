/*
 * Animates a ProgressBar from zero up to a target value over the animation's duration.
 */
package com.valmerix.animations;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {
    public final ProgressBar progressBar;
    public final float targetProgress;

    public ProgressAnimation(ProgressBar progressBar, float fltProgress) {
        this.progressBar = progressBar;
        this.targetProgress = fltProgress;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1, so a target of 80 at time 0.5 sets progress 40; the
        // cast truncates, and progress always starts from 0 rather than the bar's current value.
        float progress = (this.targetProgress - 0.0f) * interpolatedTime + 0.0f;
        this.progressBar.setProgress((int) progress);
    }
}
