package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.CategoryItem
import com.valmerix.util.AppUtils

/** "View all" under the feed's groups: every group shows and the link goes. */
class ViewAllGroupsClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: FeedAdapter,
    private val list: ArrayList<CategoryItem>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = (holder as FeedAdapter.GroupsViewHolder).binding
        adapter.groupAdapter.count = list.size
        binding.tvViewAll.visibility = View.GONE
        adapter.groupAdapter.notifyDataSetChanged()
        AppUtils.setListViewHeightToContent(binding.lvGroups)
    }
}
