/*
 * Sets up the viewed-content section of the activity screen lazily, the first time its header
 * scrolls into view. Each scroll event checks the header's visibility against the scroll view's
 * bounds. On the first match it sets the fragment's flag, builds empty viewed and rated lists with
 * their adapters, and starts loading the stored list. It falls back to an API fetch when nothing
 * is stored.
 */
package com.valmerix.fragment

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.valmerix.adapter.ViewedContentAdapter
import com.valmerix.datamodels.ViewedContent
import com.valmerix.databinding.FragmentMyActivityBinding
import com.valmerix.util.WrapContentLinearLayoutManager
import com.valmerix.viewmodels.DiscussTabViewModel

class ViewedDocVideoScrollListener(private val binding: FragmentMyActivityBinding, private val fragment: MyActivityFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, unusedScrollX: Int, scrollX: Int, unusedOldScrollX: Int, scrollY: Int) {
        val scrollBounds = Rect()
        // Starts from the scroll view's rectangle; getLocalVisibleRect then overwrites it and
        // returns whether any part of the header is visible.
        fragment.binding.scrollView.getHitRect(scrollBounds)
        if (binding.tvDocVideo.getLocalVisibleRect(scrollBounds)
            && binding.tvDocVideo.visibility == View.VISIBLE
            && !fragment.isInitialized
        ) {
            // The flag is set before loading so that later scroll events skip this block.
            fragment.isInitialized = true
            fragment.viewedContents = ArrayList()
            fragment.ratedContents = ArrayList()
            fragment.binding.rvViewedContent.layoutManager = WrapContentLinearLayoutManager(1)
            // A fallback name is used when no cached user exists.
            fragment.userName = if (fragment.userCacheManager!!.getUserData() == null) "Examplia User" else fragment.userCacheManager!!.getUserData()!!.name
            fragment.viewedAdapter = ViewedContentAdapter(
                fragment.requireActivity(),
                fragment.viewedContents
            )
            fragment.ratedAdapter = ViewedContentAdapter(
                fragment.requireActivity(),
                fragment.ratedContents
            )
            fragment.binding.rvViewedContent.adapter = fragment.viewedAdapter
            fragment.binding.tvViewedTab.isSelected = true
            // Always true here, because the list was just replaced with an empty one.
            if (fragment.viewedContents!!.size == 0) {
                val discussTabViewModel =
                    ViewModelProvider(fragment)[DiscussTabViewModel::class.java]
                // Reads the same list name that insertInDatabase writes.
                discussTabViewModel.loadData("viewed_doc_video_data_list")
                // The observer is bound to the view lifecycle, so it stops when the fragment's
                // view is destroyed.
                discussTabViewModel.viewedDocVideos
                    .observe(fragment.viewLifecycleOwner
                    ) { s: ArrayList<ViewedContent>? ->
                        if (s != null) {
                            fragment.parseViewedResponse(s, true)
                        } else {
                            // A null value means no stored list, so the content is fetched from
                            // the API instead.
                            fragment.callApiForFetchViewedContent(true)
                        }
                    }
            }
        }
    }

}
