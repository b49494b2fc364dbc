/*
 * Lets a RecyclerView keep horizontal swipes inside a scrolling parent. It records where each
 * touch starts, and during a move it asks the parent not to intercept once horizontal travel
 * exceeds vertical travel.
 */
package com.valmerix.activity

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SwipeInterceptListener : RecyclerView.OnItemTouchListener {

    var downX = 0f
    var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Moving 40 px across and 10 px down gives dx 40 > dy 10, so the parent is told
                // not to intercept.
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)

                // Horizontal swipe: keep the parent from intercepting
                if (dx > dy) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // With false the RecyclerView handles the gesture as usual, and onTouchEvent below is
        // never called.
        return false // 🚨 IMPORTANT: never return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
