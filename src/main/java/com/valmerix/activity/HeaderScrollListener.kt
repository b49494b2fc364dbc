/*
 * Loads the next page of chapters when scrolling stops at the very bottom of
 * HeaderSingleViewActivity's scrollView. hasMorePages and isLoading act as the guard for each
 * request. lastChapterId records the id of the last loaded chapter, and contentType chooses the
 * loader.
 */
package com.valmerix.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderScrollListener(val activity: HeaderSingleViewActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            activity.layoutManager.getChildCount()
            activity.layoutManager.getItemCount()
            activity.layoutManager.findFirstVisibleItemPosition()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                val scrollView = activity.binding.scrollView
                val totalHeight = scrollView.getChildAt(0).height
                val scrollViewHeight = scrollView.height
                // This is the largest scrollY possible; content 3000 px tall in a 1200 px view
                // gives 1800.
                val totalScrollY = totalHeight - scrollViewHeight
                // Reached the bottom: load the next page
                if (scrollView.scrollY == totalScrollY && activity.hasMorePages && !activity.isLoading) {
                    activity.binding.progressBar.visibility = View.GONE
                    // This is set before the load starts, so later idle events cannot start a
                    // second request; this listener never clears it.
                    activity.isLoading = true

                    // The !! throws when chapters is null; an exception here is caught below after
                    // isLoading has already become true.
                    activity.lastChapterId =
                        activity.chapters!![activity.chapters!!.size - 1].id
                    activity.binding.progressBArr.visibility = View.VISIBLE
                    // Matching ignores case, and any other contentType loads nothing.
                    when {
                        activity.contentType.equals("DOC", ignoreCase = true) -> activity.loadAllDocs(activity.courseId)
                        activity.contentType.equals("DOCVIDEO", ignoreCase = true) -> activity.loadAllContent(activity.courseId)
                        activity.contentType.equals("VIDEO", ignoreCase = true) -> activity.loadAllVideos(activity.courseId)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
