/*
 * Supplies ViewPager2 pages from the fragment list passed in, with the page count following that
 * list's size.
 */
package com.valmerix.adapterk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentListAdapter(
    private val fragments: ArrayList<Fragment>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance itself, so each position maps to one fixed fragment.
     */
    override fun createFragment(position: Int) = fragments[position]
}
