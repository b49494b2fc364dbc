package com.valmerix.viewPagerLooping

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.HashMap

/**
 * Wraps the given adapter so that, when it has more than one page, an extra page sits at each end:
 * raw index 0 shows the last real page and raw index count + 1 shows the first. With 3 pages the
 * raw indices are 0..4 and the real pages sit at 1..3.
 */
open class LoopingViewPager : ViewPager {

    @JvmField
    var originalAdapter: PagerAdapter? = null
    var wrappedAdapter: PagerAdapter? = null
    /**
     * Maps each caller's listener to the wrapper registered with ViewPager, so
     * removeOnPageChangeListener can find the wrapper.
     */
    val wrappedListeners = HashMap<ViewPager.OnPageChangeListener, LoopingPageChangeListener>()

    constructor(context: Context) : super(context) {
        // Calls super directly so this listener is not wrapped. The argument is the scroll state,
        // and 0 is SCROLL_STATE_IDLE, so the jump off a looping copy happens only once scrolling
        // has stopped.
        super.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(position: Int) {
                if (position == 0) {
                    handleLoopScroll(this@LoopingViewPager, superCurrentItem)
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Same idle listener as the one-argument constructor.
        super.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(position: Int) {
                if (position == 0) {
                    handleLoopScroll(this@LoopingViewPager, superCurrentItem)
                }
            }
        })
    }

    /**
     * Real ViewPager index, including the looping copies at both ends.
     */
    val superCurrentItem: Int
        get() = super.getCurrentItem()

    /**
     * Moves to the first real item when the adapter has more than one page.
     */
    fun jumpToFirstItem(adapter: PagerAdapter, pager: LoopingViewPager) {
        // With one page or none there are no copies, and raw index 1 does not exist.
        if (adapter.count > 1) {
            super.setCurrentItem(1, false)
        }
    }

    /**
     * Loop-scroll handler: when resting on a looping copy, jumps to the matching real item.
     */
    fun handleLoopScroll(pager: LoopingViewPager, position: Int) {
        // Uses the wrapped count, so lastPosition is the raw index of the first page's copy. With
        // 3 pages, raw 0 jumps to raw 3 and raw 4 jumps to raw 1, without animation.
        val count = pager.wrappedAdapter?.count ?: 0
        if (count > 1) {
            val lastPosition = count - 1
            if (position == 0) {
                super.setCurrentItem(lastPosition - 1, false)
            } else if (position == lastPosition) {
                super.setCurrentItem(1, false)
            }
        }    }

    // ---------- Adapter wiring ----------

    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter == null) {
            super.setAdapter(null)
            originalAdapter = null
            wrappedAdapter = null
            return
        }
        // The looping wrapper is chosen by the adapter's type. For the two fragment adapters the FragmentManager is
        // read from the adapter itself.
        val wrapped: PagerAdapter = when (adapter) {
            is FragmentPagerAdapter -> LoopingStatePagerAdapter(
                adapter,
                reflectFragmentManager(adapter)
            )

            is FragmentStatePagerAdapter -> LoopingFragmentPagerAdapter(
                adapter,
                reflectFragmentManager(adapter)
            )

            else -> LoopingPagerAdapter(adapter)
        }
        installAdapter(wrapped, adapter)
    }

    /** Overload taking the FragmentManager; falls back to reflection when it is null. */
    fun setAdapter(adapter: PagerAdapter?, manager: FragmentManager?) {
        if (adapter == null) {
            super.setAdapter(null)
            originalAdapter = null
            wrappedAdapter = null
            return
        }
        // A non-null manager is used as given; reflection runs only when it is null.
        val wrapped: PagerAdapter = when (adapter) {
            is FragmentPagerAdapter -> LoopingStatePagerAdapter(
                adapter,
                manager ?: reflectFragmentManager(adapter)
            )

            is FragmentStatePagerAdapter -> LoopingFragmentPagerAdapter(
                adapter,
                manager ?: reflectFragmentManager(adapter)
            )

            else -> LoopingPagerAdapter(adapter)
        }
        installAdapter(wrapped, adapter)
    }

    fun installAdapter(wrapped: PagerAdapter, original: PagerAdapter) {
        wrappedAdapter = wrapped
        originalAdapter = original

        super.setAdapter(wrapped)
        // Changes to the original adapter are forwarded to the wrapper, so its count of count + 2
        // is recomputed.
        original.registerDataSetObserver(AdapterDataObserver(wrapped))

        // Scroll to second item to allow looping to first and last
        super.setCurrentItem(1, false)

        // Repeat the move to the first real item once the view has been laid out
        post { jumpToFirstItem(original, this) }
    }

    /**
     * Callers get back the adapter they passed in; the wrapper stays in wrappedAdapter.
     */
    override fun getAdapter(): PagerAdapter? = originalAdapter

    // ---------- Current-item mapping ----------

    override fun getCurrentItem(): Int {
        val rawCurrentItem = super.getCurrentItem()
        val count = originalAdapter?.count ?: 0

        // Maps the raw index back to the real one. With 3 pages, raw 0 gives 2, raw 4 gives 0 and
        // raw 2 gives 1. With no adapter or an empty one, count is 0 and raw 0 gives -1.
        return when (rawCurrentItem) {
            0 -> count - 1
            count + 1 -> 0
            else -> rawCurrentItem - 1
        }
    }

    // ---------- Programmatic scroll ----------

    override fun setCurrentItem(item: Int) {
        // Real index 0 is raw index 1 only when the copies exist.
        val offset = if ((originalAdapter?.count ?: 0) > 1) 1 else 0
        super.setCurrentItem(item + offset)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // Special case: from the last item, move forward past the end
        // instead of scrolling back to the first item
        val adapterCount = adapter?.count ?: 0
        // Here adapter is getAdapter(), the original adapter. The target is past the last raw
        // index, and ViewPager clamps it to count + 1, the copy of the first page. The idle
        // listener then moves to raw 1.
        if (smoothScroll && item == 0 && getCurrentItem() == adapterCount - 1) {
            super.setCurrentItem(adapterCount + 2, smoothScroll)
        } else {
            val offset = if ((originalAdapter?.count ?: 0) > 1) 1 else 0
            super.setCurrentItem(item + offset, smoothScroll)
        }
    }

    // ---------- OnPageChangeListener delegation ----------

    override fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        val wrapped = LoopingPageChangeListener(
            listener,
            { originalAdapter }
        )
        wrappedListeners[listener] = wrapped
        super.addOnPageChangeListener(wrapped)
    }

    override fun removeOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        // A listener that was never added is ignored.
        wrappedListeners.remove(listener)?.let { super.removeOnPageChangeListener(it) }
    }

    // ---------- Data-set observer ----------

    class AdapterDataObserver(private val adapter: PagerAdapter) :
        DataSetObserver() {
        override fun onChanged() {
            adapter.notifyDataSetChanged()
        }

        override fun onInvalidated() {
            adapter.notifyDataSetChanged()
        }
    }

    // ---------- Helpers ----------

    companion object {
        /**
         * The adapter's runtime class and then each of its superclasses are searched. A
         * missing mFragmentManager throws NoSuchFieldException, and a value of another type throws
         * ClassCastException.
         */
        fun reflectFragmentManager(adapter: PagerAdapter): FragmentManager {
            val field = generateSequence<Class<*>>(adapter.javaClass) { it.superclass }
                .mapNotNull { cls -> cls.declaredFields.firstOrNull { it.name == "mFragmentManager" } }
                .firstOrNull() ?: throw NoSuchFieldException("mFragmentManager")
            field.isAccessible = true
            return field.get(adapter) as FragmentManager
        }
    }
}
