/*
 * Advances a ViewPager one page at a time after a fixed delay, wrapping from the last page back to
 * the first. Each step is one posted Runnable, and the loop keeps going because the page selection
 * it causes posts the next step. Every repost first removes the pending one, so at most one step
 * waits at a time. Dragging, detaching from the window and lifecycle pause cancel the step; drag
 * end, reattach and resume post a new one while autoScrollEnabled is true.
 */
package com.valmerix.viewPagerLooping.scroller

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

class AutoScroller(
    private val viewPager: ViewPager,
    lifecycle: Lifecycle?,
    private val interval: Long
) : LifecycleObserver {

    private var currentPage = 0
    var autoScrollEnabled = true
    private val handler = Handler()

    private val scrollTask = Runnable {
        val adapter = viewPager.adapter
        // With no adapter, fewer than two pages or auto-scroll off, nothing moves and nothing is
        // reposted, so the loop halts until another trigger posts it.
        if (autoScrollEnabled && adapter != null && adapter.count >= 2) {
            // With three pages and currentPage 2, the next step goes to 0; otherwise it goes to
            // currentPage + 1.
            if (currentPage >= adapter.count - 1) {
                currentPage = 0
            } else {
                currentPage++
            }
            viewPager.setCurrentItem(currentPage, true)
        }
    }

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Records that a drag is in progress so that only its start and its end act, not
            // repeated state callbacks.
            private var isDragging = false
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !isDragging) {
                    stopAutoScroll()
                    isDragging = true
                } else if (state != ViewPager.SCROLL_STATE_DRAGGING && isDragging) {
                    if (autoScrollEnabled) {
                        stopAutoScroll()
                        handler.postDelayed(scrollTask, interval)
                    }
                    isDragging = false
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps the counter in step with manual swipes so the next automatic step
                // continues from the page shown.
                currentPage = position
                if (autoScrollEnabled) {
                    stopAutoScroll()
                    handler.postDelayed(scrollTask, interval)
                }
            }
        })

        viewPager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {
                stopAutoScroll()
            }

            override fun onViewAttachedToWindow(view: View) {
                if (autoScrollEnabled) {
                    stopAutoScroll()
                    handler.postDelayed(scrollTask, interval)
                }
            }
        })
        // Without a lifecycle, scrolling first starts only when the pager is attached to a window,
        // or after a page selection or drag.
        if (lifecycle != null) lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        stopAutoScroll()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (autoScrollEnabled) {
            stopAutoScroll()
            handler.postDelayed(scrollTask, interval)
        }
    }

    /**
     * Cancels any pending auto-scroll step.
     */
    fun stopAutoScroll() {
        handler.removeCallbacks(scrollTask)
    }
}
