/*
 * Keeps the parent from taking horizontal drags away from a RecyclerView. It records where each
 * touch starts. Once a move is more horizontal than vertical, it asks the parent not to intercept.
 */
package com.valmerix.fragment

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerTouchInterceptor : RecyclerView.OnItemTouchListener {
    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - lastX)
                val dy = abs(e.y - lastY)
                if (dx > dy) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Returning false leaves every event to the RecyclerView's own handling; this listener
        // only adjusts the parent.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Not needed
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
