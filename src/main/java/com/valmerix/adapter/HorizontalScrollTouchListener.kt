/*
 * Lets a horizontal RecyclerView placed inside another scrolling view keep sideways swipes. It
 * remembers where a touch went down. Once a move is more horizontal than vertical, it asks the
 * parent not to intercept the rest of the gesture.
 */
package com.valmerix.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalScrollTouchListener : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY

                // Only disallow parent from intercepting if horizontal scroll
                if (abs(dx) > abs(dy)) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return false // Continue to normal touch handling
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

}
