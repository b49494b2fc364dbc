package com.valmerix.Course

import android.view.View
import com.valmerix.fragment.LearnFragment

/**
 * A course card of LearnFragment.CourseAdapter: hands the holder's position to the adapter's click
 * listener. mode names the list (6: the plan-course grid).
 */
class HolderClickListener(
    private val mode: Int,
    private val adapter: LearnFragment.CourseAdapter,
    private val holder: LearnFragment.CourseAdapter.CourseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.clickListener.onItemClick(holder.bindingAdapterPosition, v)
    }
}
