/*
 * Observes a list of groups for one FeedAdapter row. A non-null list goes to
 * FeedAdapter.bindGroups along with the holder. A null value empties the adapter's groups and
 * hides both the group list and its view-all text. The holder must be a
 * FeedAdapter.GroupsViewHolder, because the null path casts to it.
 */
package com.valmerix.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FeedListObserver implements Observer {
    public final FeedAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public FeedListObserver(FeedAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object obj) {
        // The Observer is raw, so the value is cast unchecked. A non-list value fails here with
        // ClassCastException.
        ArrayList groups = (ArrayList) obj;
        boolean hasGroups = groups != null;
        FeedAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        if (hasGroups) {
            FeedAdapter.bindGroups(viewHolder, adapter, groups);
            return;
        }
        // Cleared before hiding the views, so the adapter holds no groups from an earlier
        // emission.
        adapter.groups.clear();
        FeedAdapter.GroupsViewHolder groupsViewHolder = (FeedAdapter.GroupsViewHolder) viewHolder;
        ((ListView) groupsViewHolder.binding.groupsList).setVisibility(View.GONE);
        ((TextView) groupsViewHolder.binding.viewAllText).setVisibility(View.GONE);
    }
}
