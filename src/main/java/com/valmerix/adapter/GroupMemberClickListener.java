/*
 * Handles a tap on a saved-item row. It records the row's current adapter position on the
 * listener, then opens the activity's context menu on that row's view.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.leaderboardgroupchat.GroupDetailActivity;

public final class GroupMemberClickListener implements View.OnClickListener {
    /**
     * This field holds the adapter, and owner holds the row's view holder.
     */
    public final SavedItemsAdapter holder;
    public final SavedItemsAdapter.SavedItemViewHolder owner;

    public GroupMemberClickListener(SavedItemsAdapter savedItemsAdapter, SavedItemsAdapter.SavedItemViewHolder savedItemViewHolder) {
        this.holder = savedItemsAdapter;
        this.owner = savedItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SavedItemsAdapter savedItemsAdapter = this.holder;
        SavedItemsAdapter.SavedItemListener savedItemListener = savedItemsAdapter.getListener();
        RecyclerView.ViewHolder viewHolder = this.owner;
        // The position is read at tap time rather than bind time, so it reflects moves since
        // binding. It can be NO_POSITION (-1) while the adapter is updating.
        int position = viewHolder.getAdapterPosition();
        // the listener is the group screen, which remembers the row for its context menu
        ((GroupDetailActivity) savedItemListener).selectedPosition = position;
        savedItemsAdapter.getActivity().openContextMenu(viewHolder.itemView);
    }
}
