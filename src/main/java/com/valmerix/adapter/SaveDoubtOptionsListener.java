/*
 * Opens a popup with the remove menu when a saved doubt's more icon is tapped. The popup is
 * anchored to that row's ivMore. A menu choice goes to RemoveMenuItemListener, which reaches the
 * adapter, holder and doubt through this instance.
 */
package com.valmerix.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valmerix.MenuRes;
import com.valmerix.model.SaveDoubtList;

public final class SaveDoubtOptionsListener implements View.OnClickListener {
    public final SaveDoubtAdapter adapter;
    public final SaveDoubtAdapter.DoubtViewHolder viewHolder;
    public final SaveDoubtList doubt;

    public SaveDoubtOptionsListener(SaveDoubtAdapter adapter, SaveDoubtAdapter.DoubtViewHolder viewHolder, SaveDoubtList doubt) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.doubt = doubt;
    }

    @Override
    public final void onClick(View view) {
        SaveDoubtAdapter.DoubtViewHolder viewHolder = this.viewHolder;
        PopupMenu popupMenu = new PopupMenu(this.adapter.activity, viewHolder.binding.ivMore);
        popupMenu.getMenuInflater().inflate(MenuRes.menu_remove_list, popupMenu.getMenu());
        // Passing this instance gives the menu listener the adapter, holder and doubt it needs for
        // the request and the reply.
        popupMenu.setOnMenuItemClickListener(new RemoveMenuItemListener(this));
        popupMenu.show();
    }
}
