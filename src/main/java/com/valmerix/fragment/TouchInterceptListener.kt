/*
 * Watches touches on a RecyclerView without consuming them. Once a move travels further sideways
 * than vertically, it asks the parent not to intercept the rest of the gesture.
 */
package com.valmerix.fragment

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptListener : RecyclerView.OnItemTouchListener {
    /**
     * startX and startY hold the ACTION_DOWN position that each later move is measured from.
     */
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(e.x - startX)
                val dy = Math.abs(e.y - startY)
                // A move of 30 px across and 10 px down claims the gesture; equal distances don't.
                if (dx > dy) {
                    // User is swiping horizontally → let RecyclerView handle it
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return false // don't intercept — let it flow naturally
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

}
