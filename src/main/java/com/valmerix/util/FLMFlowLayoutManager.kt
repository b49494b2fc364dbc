/*
 * Keeps scroll state for a RecyclerView layout manager. scrollToPosition records the requested
 * adapter index, sets the line start to -1 and then requests a layout. Both indexes survive state
 * saving through a Bundle. Smooth scrolling uses a LinearSmoothScroller steered by
 * computeScrollVectorForPosition, which points left or right relative to the first attached child.
 * Child views get wrap-content layout params by default.
 */
package com.valmerix.util

import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class FLMFlowLayoutManager : RecyclerView.LayoutManager(),
    RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * These are the Bundle keys. Save and restore must use the same pair so that both indexes
     * round-trip.
     */
    private val TAG_FIRST_ITEM_ADAPTER_INDEX = "TAG_FIRST_ITEM_ADAPTER_INDEX"
    private val TAG_FIRST_LINE_START_POSITION = "TAG_FIRST_LINE_START_POSITION"

    /**
     * scrollToPosition sets this to -1, and onLayoutChildren checks for that value.
     */
    var firstLineStartPosition: Int = 0
    var firstItemAdapterIndex: Int = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (firstLineStartPosition == -1) {
            throw NullPointerException()
        }
        detachAndScrapAttachedViews(recycler)
        throw NullPointerException()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The state must be the Bundle made by onSaveInstanceState, because any other Parcelable
        // fails the cast. A missing key reads as 0.
        val bundle = state as Bundle
        firstItemAdapterIndex = bundle.getInt(TAG_FIRST_ITEM_ADAPTER_INDEX)
        firstLineStartPosition = bundle.getInt(TAG_FIRST_LINE_START_POSITION)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putInt(TAG_FIRST_ITEM_ADAPTER_INDEX, firstItemAdapterIndex)
        bundle.putInt(TAG_FIRST_LINE_START_POSITION, firstLineStartPosition)
        return bundle
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) {
            return null
        }
        // Direction is along the x axis only. A target before the first attached child gives (-1,
        // 0), and any other target gives (1, 0). For example, first child 5 and target 2 gives -1.
        val firstChildPos = getPosition(getChildAt(0)!!)
        val direction = if (targetPosition < firstChildPos) -1 else 1
        return PointF(direction.toFloat(), 0f)
    }

    override fun scrollToPosition(position: Int) {
        // Out-of-range positions are ignored. With an empty adapter, itemCount - 1 is -1, so every
        // position is rejected.
        if (position < 0 || position > itemCount - 1) {
            return
        }
        firstItemAdapterIndex = position
        firstLineStartPosition = -1
        requestLayout()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // While it runs, the scroller asks this manager for direction through
        // computeScrollVectorForPosition.
        val linearSmoothScroller = LinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // With no attached children or zero distance, nothing is consumed and the method returns
        // 0.
        if (childCount <= 0) {
            return 0
        }
        if (dy == 0) {
            return 0
        }
        if (dy > 0) {
            // Scrolling DOWN.
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // The same early exits as vertical scrolling apply: no children or zero dx consumes
        // nothing.
        if (childCount <= 0) {
            return 0
        }
        if (dx == 0) {
            return 0
        }
        if (dx > 0) {
            // Scrolling RIGHT.
            throw NullPointerException()
        } else {
            // Scrolling LEFT.
            throw NullPointerException()
        }
    }
}
