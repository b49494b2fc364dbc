package com.valmerix.adapter

/** Posted after a feed row was taken out of the list: the adapter redraws without it. */
class RemoveItemRunnable(private val adapter: FeedAdapter) : Runnable {
    override fun run() {
        adapter.notifyDataSetChanged()
    }
}
