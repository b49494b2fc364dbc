/*
 * Watches touches on a RecyclerView and tells its parent to stop intercepting once a drag has
 * moved farther sideways than vertically from its down point. It never consumes the events itself.
 */
package com.valmerix.fragment

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollIntentTouchListener : RecyclerView.OnItemTouchListener {
    /**
     * These hold the down-point coordinates and are reset on each ACTION_DOWN.
     */
    var startX = 0f
    var startY = 0f

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX)
                val dy = abs(event.y - startY)
                // For example, a move 30 px right and 10 px down gives dx 30 > dy 10, so the
                // parent is blocked; equal distances do not block it.
                if (dx > dy) {
                    // Gesture is horizontal — block parent from intercepting
                    recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Return false so horizontal drag still happens normally
        return false
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
