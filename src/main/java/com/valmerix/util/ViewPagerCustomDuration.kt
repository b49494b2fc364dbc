/*
 * Lets a LoopingViewPager slow or speed its page-change animation. At construction it finds
 * ViewPager's private scroller by reflection and replaces it with a DurationScroller, which
 * multiplies each scroll duration by a factor. The factor starts at 1.0, so speed is unchanged
 * until setScrollDurationFactor is called.
 */
package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.valmerix.viewPagerLooping.LoopingViewPager
import java.lang.reflect.Field

class ViewPagerCustomDuration : LoopingViewPager {
    private var scroller: DurationScroller? = null

    constructor(context: Context) : super(context) {
        initScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScroller()
    }

    fun initScroller() {
        try {
            val viewpager: Field =
                ViewPager::class.java.getDeclaredField("mScroller")
            viewpager.setAccessible(true)
            val interpolator: Field =
                ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.setAccessible(true)
            // Reuses ViewPager's own static interpolator so only the duration changes, not the
            // easing.
            scroller = DurationScroller(context, interpolator.get(null) as Interpolator)
            scroller!!.scrollFactor = 1.0
            viewpager[this] = scroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        // If reflection failed in initScroller, scroller is still null and this call throws.
        scroller!!.scrollFactor = scrollFactor
    }

    class DurationScroller(context: Context, interpolator: Interpolator) :
        Scroller(context, interpolator) {
        var scrollFactor = 0.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(
                startX, startY,
                dx, dy,
                (duration * scrollFactor).toInt()
            )
        }
    }
}
