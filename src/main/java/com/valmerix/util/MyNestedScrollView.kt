/*
 * A NestedScrollView that stops intercepting touches once a drag has travelled farther
 * horizontally than vertically, so children that scroll sideways keep the gesture. Distance is
 * summed over every move since ACTION_DOWN, so the choice rests on the total path length, not the
 * latest step.
 */
package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class MyNestedScrollView : NestedScrollView {

    /**
     * totalDx and totalDy sum the absolute per-move distances since the last ACTION_DOWN. lastX
     * and lastY hold the previous pointer position.
     */
    private var totalDx = 0f
    private var totalDy = 0f
    private var lastX = 0f
    private var lastY = 0f

    constructor(context: Context) : super(context) {
        ViewConfiguration.get(context).scaledEdgeSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewConfiguration.get(context).scaledEdgeSlop
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ViewConfiguration.get(context).scaledEdgeSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Resetting on each new gesture keeps totals from an earlier drag from tipping the
                // decision.
                totalDy = 0f
                totalDx = 0f
                lastX = ev.x
                lastY = ev.y
                computeScroll()
            }
            MotionEvent.ACTION_MOVE                                                  -> {
                val curX = ev.x
                val curY = ev.y
                // Example: moves of (+5,+2) then (-4,+3) give totalDx 9 and totalDy 5, so this
                // returns false even though net horizontal movement is only 1.
                totalDx += abs(curX - lastX)
                totalDy += abs(curY - lastY)
                val dx = totalDx
                val dy = totalDy
                lastX = curX
                lastY = curY
                // Mostly horizontal drags are left to the children
                if (dx > dy) {
                    return false
                }
            }
        }

        // Vertical-dominant or equal totals (dx == dy) fall through to the normal interception.
        return super.onInterceptTouchEvent(ev)
    }
}
