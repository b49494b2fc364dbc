/*
 * Writes each new RecyclerView scroll state into index 0 of a caller-owned array, and ignores
 * scroll offsets.
 */
package com.valmerix.fragment

import androidx.recyclerview.widget.RecyclerView

private class ScrollStateCapture(private val scrollState: IntArray) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState[0] = newState
    }
}
