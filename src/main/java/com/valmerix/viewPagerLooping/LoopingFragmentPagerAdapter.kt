/*
 * Wraps a FragmentStatePagerAdapter so that, with two or more pages, it reports two extra
 * positions: position 0 shows the delegate's last page and count + 1 its first. Fragments, titles
 * and widths all come from the delegate at the mapped index.
 */
package com.valmerix.viewPagerLooping

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class LoopingFragmentPagerAdapter(
    val delegate: FragmentStatePagerAdapter,
    manager: FragmentManager
) : FragmentStatePagerAdapter(manager, 1) {

    override fun getCount(): Int {
        val count = delegate.count
        return if (count > 1) count + 2 else count
    }

    override fun getItem(position: Int): Fragment {
        val delegatePosition = toDelegatePosition(position)
        return delegate.getItem(delegatePosition)
    }

    override fun getItemPosition(obj: Any): Int = delegate.getItemPosition(obj)

    override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(toDelegatePosition(position))

    override fun getPageWidth(position: Int): Float = delegate.getPageWidth(toDelegatePosition(position))

    /**
     * With 3 delegate pages, 0 maps to 2, 4 maps to 0, and 1 to 3 map to 0 to 2.
     */
    private fun toDelegatePosition(position: Int): Int = when {
        position == 0 -> delegate.count - 1
        position == delegate.count + 1 -> 0
        else -> position - 1
    }


}
