package com.valmerix.activity

import android.view.View
import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SavedListContentResolver (private val activity: MySavedListActivity, progressType: String?) : ResponseResolver<ArrayList<FeedItem>>(activity, "SavedList_ContentOnly", progressType) {
    override fun onError(error: APIError?) {

    }

    override fun success(feedList: ArrayList<FeedItem>?) {
        // contentList is cleared even when the response is null or empty, so an earlier page never
        // stays on screen.
        activity.contentList!!.clear()
        activity.binding.loadingView.visibility= View.GONE
        if(feedList?.isNotEmpty() == true){
            val size = feedList.size
            activity.binding.savedContentList.visibility = View.VISIBLE
            // Only the first four items are shown inline. With 7 saved items, 4 are listed and
            // tempList keeps all 7.
            val subList = if (size > 4) feedList.subList(0, 4) else feedList
            activity.tempList!!.clear()
            activity.tempList!!.addAll(feedList)
            activity.contentList!!.addAll(subList)
            activity.binding.savedContentList.adapter = activity.adapter
            // "View all" appears only when something is left out, meaning more than four items.
            if (activity.tempList!!.size > 4) {
                activity.binding.viewAll.visibility = View.VISIBLE
            } else activity.binding.viewAll.visibility = View.GONE
            activity.adapter!!.f()
        } else activity.binding.savedContentList.visibility = View.GONE

        activity.docList = ArrayList<FeedItem>()
        activity.videoList = ArrayList<FeedItem>()
        if (activity.tempList!!.size > 0) {
            activity.binding.savedCountLayout.visibility = View.VISIBLE
            // Keys are true and false. A true key exists only if at least one item matches, so
            // mapDoc[true] may be absent.
            val mapDoc: Map<Boolean, Int>? = activity.tempList!!.groupingBy { it!!.e() == "t" }.eachCount()
            val mapVideo: Map<Boolean, Int>? = activity.tempList!!.groupingBy { it!!.e() == "v" }.eachCount()
            activity.docList = activity.tempList!!.filterTo(ArrayList()) { it!!.e() == "t" || it.e() == "p" || it.e() == "f" }
            activity.videoList = activity.tempList!!.filterTo(ArrayList()) { it!!.e() == "v" }

            // A missing count falls through to the plural label
            if (mapDoc?.get(true)?.let { it <= 1 } == true) {
                activity.binding.docCount.text =  "${mapDoc?.get(true)?:0} Doc"
            } else {
                activity.binding.docCount.text =  "${mapDoc?.get(true)?:0} Docs"
            }

            if (mapVideo?.get(true)?.let { it <= 1 } == true) {
                activity.binding.videoCount.text =  "${mapVideo?.get(true)?:0} Video"
            } else {
                activity.binding.videoCount.text =  "${mapVideo?.get(true)?:0} Videos"
            }
            activity.binding.savedCountLayout.visibility = View.VISIBLE
            activity.binding.docsLayout.visibility = View.VISIBLE
            activity.binding.videosLayout.visibility = View.VISIBLE
            activity.binding.docsArrow.visibility = View.VISIBLE
            activity.binding.videosArrow.visibility = View.VISIBLE
        } else {
            // With nothing saved, both counters reset and the summary row is hidden.
            activity.binding.docCount.text =  "0 Doc"
            activity.binding.videoCount.text =  "0 Video"
            activity.binding.savedCountLayout.visibility = View.GONE
            activity.docList.clear()
            activity.videoList.clear()
        }
    }
}
