package com.valmerix.fragment

import android.view.View
import com.valmerix.base.isNetworkConnected
import com.valmerix.datamodels.ViewedContent
import com.valmerix.viewmodels.DiscussTabViewModel

/**
 * kind selects the behaviour: 0 handles viewed content for MyActivityFragment. target and payload
 * are cast according to kind, so a wrong pairing throws ClassCastException.
 * The PDF viewer's download-progress and file-ready kinds ran only the pdf library's internals and nothing constructs them, so they are left out.
 */
class MultiActionCallback(
    val kind: Int,
    val target: Any,
    val payload: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val chapters = p1 as ArrayList<*>?
                val frag = target as MyActivityFragment
                if (chapters != null && chapters.size != 0) {
                    frag.viewedContents!!.clear()
                    frag.viewedContents!!.addAll(chapters as Collection<ViewedContent>)
                    frag.setViewedEmptyState(false)
                    frag.binding.viewedRecycler.adapter = frag.viewedAdapter
                    frag.binding.viewedRecycler.visibility = View.VISIBLE
                    // More than three items show only the first three plus "view more". For
                    // example, five items give a limit of 3.
                    if (frag.viewedContents!!.size > 3) {
                        frag.viewedAdapter!!.itemCount = 3
                        frag.binding.viewedViewMore.visibility = View.VISIBLE
                        frag.pendingViewedExpand = true
                    } else {
                        frag.viewedAdapter!!.itemCount = frag.viewedContents!!.size
                        frag.binding.viewedViewMore.visibility = View.GONE
                    }
                    frag.viewedAdapter!!.notifyDataSetChanged()
                } else if (isNetworkConnected(frag.requireActivity())) {
                    frag.fetchViewedContent()
                }
                (payload as DiscussTabViewModel).savedDocVideos.removeObservers(frag.viewLifecycleOwner)
            }
        }
    }
}
