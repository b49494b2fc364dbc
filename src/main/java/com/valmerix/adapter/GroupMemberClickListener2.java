/*
 * Stores the clicked row's current adapter position in the group activity, then opens the context
 * menu for that row's view.
 */
package com.valmerix.adapter;

import android.view.View;

public final class GroupMemberClickListener2 implements View.OnClickListener {
    
    public final GroupMemberAdapter adapter;
    public final GroupMemberAdapter.GroupMemberViewHolder holder;

    public GroupMemberClickListener2(GroupMemberAdapter adapters, GroupMemberAdapter.GroupMemberViewHolder holders) {
        adapter = adapters;
        holder = holders;
    }

    @Override
    public void onClick(View v) {
        // Set before the menu opens; getAdapterPosition returns NO_POSITION (-1) if the row is
        // being removed or not yet laid out.
        adapter.groupActivity.selectedBlockedPosition = holder.getAdapterPosition();
        adapter.activity.openContextMenu(holder.itemView);
    }
}
