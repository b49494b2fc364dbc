/*
 * Lays out a RecyclerView in a line and catches any IndexOutOfBoundsException thrown during
 * layout. The exception is logged and that layout pass is skipped instead of crashing.
 */
package com.valmerix.util

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("TAG", "meet a IOOBE in RecyclerView")
        }
    }
}
