/*
 * A WebView that acts as a nested scrolling child, so a vertical drag is shared with a nested
 * scrolling parent both before and after the WebView scrolls its own content. The
 * NestedScrollingChild methods all delegate to a NestedScrollingChildHelper. onTouchEvent works on
 * a copy of each event, shifted by how far this view has moved in the window during the gesture.
 * It then sends a pre-scroll to the parent, lets the WebView scroll, and offers the leftover
 * distance, in that order. lastY, nestedYOffset and the two offset arrays carry state from one
 * event to the next.
 */
package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedWebView : WebView, NestedScrollingChild {
    /**
     * After each dispatch, scrollOffset holds how far this view moved in its window and
     * scrollConsumed holds what the parent used. Index 1 is the y axis, and both arrays are reused
     * across events.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    private var lastY = 0
    /**
     * Total y shift of this view in the window since ACTION_DOWN. It is added to each copied event
     * so coordinates stay consistent while the parent moves the view.
     */
    private var nestedYOffset = 0
    private val childHelper = NestedScrollingChildHelper(this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.webViewStyle) : super(context, attrs, defStyle) {
        // Enabled at construction, so dispatches reach a parent without any setup by the caller.
        isNestedScrollingEnabled = true
    }

    // Nested Scroll implements
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        // offsetLocation is applied to this copy, so the event the caller holds keeps its original
        // coordinates.
        val trackedEvent = MotionEvent.obtain(event)
        val action = trackedEvent.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0
        }
        // y is read before the offset is applied, so lastY and deltaY compare raw positions.
        val y = trackedEvent.y.toInt()
        trackedEvent.offsetLocation(0f, nestedYOffset.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                result = super.onTouchEvent(trackedEvent)
                lastY = y
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // deltaY is positive when the finger moves up. For example, lastY 500 and y 470
                // give deltaY 30.
                var deltaY = lastY - y
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent uses 10 of the 30, the WebView gets 20. lastY is corrected by
                    // the window offset so the parent's movement is not counted again on the next
                    // move.
                    deltaY -= scrollConsumed[1]
                    lastY = y - scrollOffset[1]
                    trackedEvent.offsetLocation(0f, (-scrollOffset[1]).toFloat())
                    nestedYOffset += scrollOffset[1]
                }
                // Recorded so that scrollY - oldScrollY gives how far the WebView scrolled itself
                // during super.onTouchEvent.
                val oldScrollY = scrollY
                result = super.onTouchEvent(trackedEvent)
                // Whatever deltaY remains is offered to the parent after the WebView has handled
                // the event; what the WebView scrolled itself is reported as consumed.
                if (dispatchNestedScroll(0, scrollY - oldScrollY, 0, deltaY - (scrollY - oldScrollY), scrollOffset)) {
                    // Example: deltaY 20 with the WebView scrolling 5 offers 15 to the parent. If
                    // the parent then moves this view, the event, nestedYOffset and lastY all
                    // absorb that shift.
                    trackedEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            // Both UP and CANCEL end the nested scroll, so the parent is not left mid-scroll.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                result = super.onTouchEvent(trackedEvent)
                stopNestedScroll()
            }
        }
        return result
    }
}
