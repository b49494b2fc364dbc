/*
 * Turns scroll and selection events from a pager whose adapter has two extra edge positions into
 * real page indices before passing them to delegateListener. pager is called on each event, and a
 * null adapter counts as 0 pages. lastDispatchedPosition links onPageSelected calls: selecting an
 * edge copy reports its real page and remembers it, so a following selection of that same real
 * page is not reported again.
 */
package com.valmerix.viewPagerLooping

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class LoopingPageChangeListener(
    val delegateListener: ViewPager.OnPageChangeListener,
    val pager: () -> PagerAdapter?
) : ViewPager.OnPageChangeListener {

    var lastDispatchedPosition = -1

    override fun onPageScrolled(positionOffset: Int, position: Float, positionOffsetPixels: Int) {
        val adapter = pager()
        val count = adapter?.count ?: 0

        val logicalPosition = when (positionOffset) {
            0 -> count - 1
            count + 1 -> 0
            else -> positionOffset - 1
        }

        val lastLogical = if (adapter != null) adapter.count - 1 else 0
        // On the last real page with a nonzero offset, the scroll is reported from page 0 with a
        // scaled offset; with 3 pages, offset 0.25 becomes 0.75 * 2 = 1.5.
        val isWrapping = logicalPosition == lastLogical && position != 0f

        delegateListener.onPageScrolled(
            if (isWrapping) {
                0
            } else {
                when {
                    positionOffset == 0 -> (adapter?.count ?: 0) - 1
                    positionOffset == (adapter?.count ?: 0) + 1 -> 0
                    else -> positionOffset - 1
                }
            },
            if (isWrapping) (1 - position) * lastLogical else position,
            positionOffsetPixels
        )
    }

    override fun onPageScrollStateChanged(position: Int) = delegateListener.onPageScrollStateChanged(position)

    override fun onPageSelected(position: Int) {
        val adapter = pager() ?: return
        val logicalPosition = when {
            position == 0 -> adapter.count - 1
            position == adapter.count + 1 -> 0
            else -> position - 1
        }

        val isBoundaryPage = position == 0 || position == adapter.count + 1

        if (isBoundaryPage) {
            delegateListener.onPageSelected(logicalPosition)
            lastDispatchedPosition = logicalPosition
        } else if (logicalPosition == lastDispatchedPosition) {
            // Suppress duplicate callback for real pages
            lastDispatchedPosition = -1
        } else {
            delegateListener.onPageSelected(logicalPosition)
            lastDispatchedPosition = -1
        }
    }
}
