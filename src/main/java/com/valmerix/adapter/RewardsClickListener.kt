package com.valmerix.adapter

import android.view.View

/** The rewards row of the groups block: the same as tapping its e-money line. */
class RewardsClickListener(private val holder: FeedAdapter.GroupsViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.rewardBinding.tvEmoney.performClick()
    }
}
