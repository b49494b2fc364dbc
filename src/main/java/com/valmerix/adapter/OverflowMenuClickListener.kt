/*
 * Shows a popup menu anchored to the tapped view, filled from menu_join_create_group. Selections
 * go to JoinGroupMenuItemListener, which reaches the adapter and its activity through this
 * listener's adapter property.
 */
package com.valmerix.adapter

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.valmerix.MenuRes

internal class OverflowMenuClickListener(internal val adapter: FeedAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        val popup = PopupMenu(adapter.activity, v)
        val inflater = popup.menuInflater
        inflater.inflate(MenuRes.menu_join_create_group, popup.menu)
        popup.setOnMenuItemClickListener(JoinGroupMenuItemListener(this))
        popup.show()
    }
}
