/*
 * Opens the remove-from-list popup for a timeline row. After a connection check, it anchors a
 * PopupMenu at the row's dots icon and fills it from the remove-list menu resource. It then
 * attaches a RemoveFromSavedListMenuListener, which reads the adapter, holder and item back from
 * this object. Without a connection, only the no-internet dialog appears.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.MenuRes;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.util.CommonUtil;

public final class SavedListMenuClickListener implements View.OnClickListener {


    public final TimelineAdapter adapter;

    public final RecyclerView.ViewHolder holder;

    public final FeedItem item;

    public SavedListMenuClickListener(RecyclerView.ViewHolder viewHolder, TimelineAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.item = item;

    }

    @Override
    public final void onClick(View view) {


        if (!CommonUtil.Companion.isNetworkAvailable(adapter.activity)) {
            com.valmerix.util.CommonUtil.showNoInternetDialog(adapter.activity);
            return;
        }

        PopupMenu popupMenu = new PopupMenu(adapter.activity, ((TimelineAdapter.TimelineViewHolder) holder).dotsIcon);
        popupMenu.getMenuInflater().inflate(MenuRes.menu_remove_list, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new RemoveFromSavedListMenuListener(this));
        popupMenu.show();
    }


}
