/*
 * When its radio button turns on, it stores the holder's current position as the adapter's
 * selection, rebinds the whole list, and then reports the bound position to the adapter's
 * listener; unchecking does nothing.
 */
package com.valmerix.adapter

import android.widget.CompoundButton

class RadioCheckedListener(
    val adapter: CategoryFilterAdapter,
    val holder: CategoryFilterAdapter.CategoryViewHolder,
    val position: Int
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            adapter.selectedIndex = holder.getAdapterPosition()
            adapter.notifyDataSetChanged()
            adapter.listener.onItemClick(position, holder.radioButton)
        }
    }
}
