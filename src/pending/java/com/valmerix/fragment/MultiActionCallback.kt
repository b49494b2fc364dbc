package com.valmerix.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import com.valmerix.base.isNetworkConnected
import com.valmerix.datamodels.ViewedContent
import com.valmerix.viewmodels.DiscussTabViewModel
import com.rajat.pdfviewer.PdfRendererView
import java.io.File
import okhttp3.ResponseBody

/**
 * kind selects the behaviour: 0 handles viewed content for MyActivityFragment, 1 handles a
 * progress update, and any other value handles a finished file. target and payload are cast
 * according to kind, so a wrong pairing throws ClassCastException.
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
            1 -> {
                val totalBytes = p1 as Long
                val progress = payload as ResponseBody?
                val view = target as com.rajat.pdfviewer.j
                // Posting to the main looper keeps the view update on the UI thread whatever
                // thread calls this.
                Handler(Looper.getMainLooper())
                    .post(com.rajat.pdfviewer.c(view, totalBytes, progress))
            }
            else -> {
                val file = p1 as File
                val receiver = target as PdfRendererView
                val result = payload as com.rajat.pdfviewer.util.j
                // Any exception while starting the render is passed to onError instead of
                // propagating.
                try {
                    kotlinx.coroutines.g.b(
                        receiver.p, null, null,
                        com.rajat.pdfviewer.A(
                            file, receiver, file.name,
                            result, null
                        ),
                        3
                    )
                    receiver.q?.a(file.absolutePath)
                } catch (e: Exception) {
                    receiver.q?.onError(e)
                }
            }
        }
    }
}
