/*
 * Gives every RecyclerView item a -10 px right offset, so neighbours overlap slightly, and gives
 * the first item an extra 30 px on the left.
 */
package com.valmerix.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.right = -10
        // extra left padding for the first item only
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 30
        }
    }
}
