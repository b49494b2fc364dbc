/*
 * Tells a short tap from a long press on a slide: a release within 500 ms of the touch moves to
 * the next slide, while a longer hold does not.
 */
package com.valmerix.adapterk

import android.view.MotionEvent
import android.view.View

class PressTouchListener(private val target: FlashCardSlidesAdapter, private val position: Int): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                target.isTestMode = false
                target.mainHandler!!.postDelayed({ target.isTestMode = true }, 500)
            }
            MotionEvent.ACTION_UP -> {
                target.mainHandler!!.removeCallbacksAndMessages(null)
                if (!target.isTestMode) {
                    target.clickListener.goToNextSlide(position)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                target.mainHandler!!.removeCallbacksAndMessages(null)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
