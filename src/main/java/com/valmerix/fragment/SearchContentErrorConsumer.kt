package com.valmerix.fragment

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** A failed content search: the shimmer stops and the placeholder shows the error message. */
class SearchContentErrorConsumer(private val fragment: SearchContentFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (!fragment.isAdded) return
        fragment.binding.shimmerFrameLayout.stopShimmer()
        fragment.binding.shimmerFrameLayout.visibility = View.GONE
        fragment.binding.placeholder.tvMessage.text = t.message
    }
}
