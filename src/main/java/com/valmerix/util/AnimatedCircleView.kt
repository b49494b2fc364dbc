/*
 * Draws a filled light-blue circle centred in the view, with a radius that pulses in a loop while
 * the view is attached. Each cycle grows from 120 to 300 over 500 ms, drops to 210 over 100 ms,
 * then shrinks to 120 over 400 ms, one second in all. The animator set is built on attach and
 * restarted by its own end listener unless cancelled. On detach it is cancelled and cleared, so a
 * later attach builds a fresh set. Update listeners store the radius and invalidate, and onDraw
 * reads it.
 */
package com.valmerix.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AnimatedCircleView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CDEBF8")
        style = Paint.Style.FILL
    }
    // Pixel radius, starting at 120 to match the first animator's start value.
    private var radius = 120f
    private var animatorSet: AnimatorSet? = null

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The condition reduces to animatorSet being non-null, so a repeated attach without a
        // detach never starts a second loop.
        if ((animatorSet != null) && animatorSet!!.isRunning()
            || animatorSet != null
        ) return
        val expand = ValueAnimator.ofFloat(120f, 300f)
        expand.duration = 500 // 0.5s
        expand.addUpdateListener { animation: ValueAnimator? ->
            radius = (animation?.getAnimatedValue() as? Float ?: return@addUpdateListener)
            invalidate()
        }
        val bounceOut = ValueAnimator.ofFloat(300f, 210f)
        bounceOut.setDuration(100)
        bounceOut.addUpdateListener { animation: ValueAnimator? ->
            radius = (animation?.getAnimatedValue() as? Float ?: return@addUpdateListener)
            invalidate()
        }
        val contract = ValueAnimator.ofFloat(210f, 120f)
        contract.setDuration(400) // 0.4 sec compression phase
        contract.addUpdateListener { animation: ValueAnimator? ->
            radius = animation?.getAnimatedValue() as Float
            invalidate()
        }
        val set = AnimatorSet()
        set.playSequentially(expand, bounceOut, contract)
        // the sequence ends at its starting radius, so it is played again
        set.addListener(object: AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Cancelling an Animator also delivers onAnimationEnd, so this flag is what stops
                // a cancelled set from restarting itself.
                if (!cancelled) set.start()
            }
        })
        set.start()
        animatorSet = set
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animatorSet != null) {
            animatorSet?.cancel()
            // Clearing the field lets the guard in onAttachedToWindow build and start a new set
            // next time.
            animatorSet = null
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre is recomputed on every draw, so the circle stays centred after a size change.
        val cx = getWidth() / 2f
        val cy = getHeight() / 2f
        canvas.drawCircle(cx, cy, radius, circlePaint)
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
