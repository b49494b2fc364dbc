package com.valmerix.viewPagerLooping

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Generic wrapper for any [PagerAdapter]. Delegates content methods;
 * translates item count and positions for the outer ViewPager.
 */
class LoopingPagerAdapter(
    val delegate: PagerAdapter) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Uses the same raw-to-real mapping as instantiateItem, so the delegate receives the index it created
        // the page for. With one page, raw 0 maps to 0 because count - 1 is 0.
        val delegatePosition = toDelegatePosition(position)
        delegate.destroyItem(container, delegatePosition, obj)
    }

    override fun finishUpdate(container: ViewGroup) = delegate.finishUpdate(container)

    override fun getCount(): Int {
        val count = delegate.count
        // Adds a copy at each end only when there are two or more pages.
        return if (count > 1) count + 2 else count
    }

    override fun getItemPosition(obj: Any): Int = delegate.getItemPosition(obj)

    override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(toDelegatePosition(position))

    override fun getPageWidth(position: Int): Float = delegate.getPageWidth(toDelegatePosition(position))

    private fun toDelegatePosition(position: Int): Int = when {
        position == 0 -> delegate.count - 1
        position == delegate.count + 1 -> 0
        else -> position - 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each copy is created by the delegate for a real index. With 2 pages, raw 0 and raw 2
        // both map to 1, so the delegate can be asked for the same index twice while both are
        // attached.
        val delegatePosition = toDelegatePosition(position)
        return delegate.instantiateItem(container, delegatePosition)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = delegate.isViewFromObject(view, obj)

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = delegate.restoreState(state, loader)

    override fun saveState(): Parcelable? = delegate.saveState()

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) =
        delegate.setPrimaryItem(container, toDelegatePosition(position), obj)

    override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)
}
