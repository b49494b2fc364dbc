/*
 * Switches a feed row's group list between the collapsed and the full view. The current state is
 * read from the toggle's own text, so no separate flag is kept. The label flips, the shared group
 * adapter's count is set, and then the ListView is resized to the new count.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.StringRes;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public final class ViewAllToggleListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * Raw list; only its size is read.
     */
    public final ArrayList items;

    public ViewAllToggleListener(RecyclerView.ViewHolder holder, FeedAdapter adapter, ArrayList items) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        FeedAdapter.GroupsViewHolder groupsViewHolder = (FeedAdapter.GroupsViewHolder) this.holder;
        // Compared with the localized view_all string. A match means the list is collapsed and
        // this tap expands it.
        boolean equals = groupsViewHolder.binding.viewAllText.getText().toString().equals(this.adapter.activity.getString(StringRes.view_all));
        FeedAdapter feedAdapter = this.adapter;
        // Collapsed list shows three groups
        int i = 3;
        if (equals) {
            groupsViewHolder.binding.viewAllText.setText(StringRes.view_less);
            // Expanding shows every item. For example, with 7 groups the count goes from 3 to 7.
            i = this.items.size();
        } else {
            groupsViewHolder.binding.viewAllText.setText(StringRes.view_all);
        }
        GroupListAdapter groupListAdapter = feedAdapter.groupAdapter;
        // The count is set on the adapter shared through feedAdapter.groupAdapter, so every row
        // using it sees the new value.
        groupListAdapter.count = i;
        groupListAdapter.notifyDataSetChanged();
        // Called after notifyDataSetChanged so the height is measured from the new count.
        AppUtils.setListViewHeightToContent(groupsViewHolder.binding.groupsList);
    }
}
