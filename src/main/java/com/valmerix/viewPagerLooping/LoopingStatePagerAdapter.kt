/*
 * Wraps a FragmentPagerAdapter with the same edge positions: with two or more delegate pages the
 * count grows by two, position 0 maps to the delegate's last page and count + 1 to its first.
 */
package com.valmerix.viewPagerLooping

import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class LoopingStatePagerAdapter(
    val delegate: FragmentPagerAdapter,
    manager: FragmentManager
) : FragmentPagerAdapter(manager) {

    override fun getCount(): Int {
        val count = delegate.count
        return if (count > 1) count + 2 else count
    }

    override fun getItem(position: Int): Fragment {
        val delegatePosition = toDelegatePosition(position)
        return delegate.getItem(delegatePosition)
    }

    /**
     * Ids are the raw outer positions, so FragmentPagerAdapter keeps the edge copies as fragments
     * separate from the real pages they mirror.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemPosition(obj: Any): Int = delegate.getItemPosition(obj)

    override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(toDelegatePosition(position))

    override fun getPageWidth(position: Int): Float = delegate.getPageWidth(toDelegatePosition(position))

    private fun toDelegatePosition(position: Int): Int = when {
        position == 0 -> delegate.count - 1
        position == delegate.count + 1 -> 0
        else -> position - 1
    }
}
