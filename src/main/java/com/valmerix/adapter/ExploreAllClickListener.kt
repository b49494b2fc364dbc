package com.valmerix.adapter

import android.view.View

/** "Explore All <exam> Courses" in the groups block: the same as the explore-courses option. */
class ExploreAllClickListener(private val holder: FeedAdapter.GroupsViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.optionsBinding.tvExploreCourses.performClick()
    }
}
