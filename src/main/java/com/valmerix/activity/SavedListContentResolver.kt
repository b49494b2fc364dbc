/*
 * Fills the saved-list screen from the saved-items response by writing straight into the
 * activity's lists, adapter and bound views. A successful response keeps the full list in
 * tempList, shows at most four items through contentList, and splits tempList into docList and
 * videoList with matching count labels. contentList, tempList and adapter must already exist on
 * the activity before success runs, since each is force-unwrapped. Errors change nothing on
 * screen.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SavedListContentResolver (private val activity: MySavedListActivity, progressType: String?) : ResponseResolver<ArrayList<FeedItem>>(activity, "SavedList_ContentOnly", progressType) {
    override fun onError(error: APIError?) {

    }

    override fun success(feedList: ArrayList<FeedItem>?) {
        // The preview list is cleared before either branch, so an empty or null response leaves no
        // items from an earlier load.
        activity.contentList!!.clear()
        activity.binding.lrShimmer.visibility= View.GONE
        if(feedList?.isNotEmpty() == true){
            val size = feedList.size
            activity.binding.rvSavedList.visibility = View.VISIBLE
            // A list of 7 items puts items 0 to 3 in the preview, keeps all 7 in tempList and
            // shows the view-more label; exactly 4 hides it.
            val subList = if (size > 4) feedList.subList(0, 4) else feedList
            activity.tempList!!.clear()
            activity.tempList!!.addAll(feedList)
            activity.contentList!!.addAll(subList)
            activity.binding.rvSavedList.adapter = activity.adapter
            if (activity.tempList!!.size > 4) {
                activity.binding.tvViewMoreSavedList.visibility = View.VISIBLE
            } else activity.binding.tvViewMoreSavedList.visibility = View.GONE
            activity.adapter!!.notifyDataSetChanged()
        } else {
            activity.binding.rvSavedList.visibility = View.GONE
            activity.tempList!!.clear()
        }

        // Fresh lists are made on each call, so lists handed out by an earlier response are never
        // refilled.
        activity.docList = ArrayList<FeedItem>()
        activity.videoList = ArrayList<FeedItem>()
        if (activity.tempList!!.size > 0) {
            activity.binding.tvRecentlySaved.visibility = View.VISIBLE
            // groupingBy gives a count under true for matching items and under false for the rest.
            // For two "t" items and one "v", mapDoc is {true=2, false=1}, giving "2 Docs", and
            // mapVideo is {false=2, true=1}, giving "1 Video".
            val mapDoc: Map<Boolean, Int>? = activity.tempList!!.groupingBy { it!!.getContentType() in arrayOf("t", "p", "f") }.eachCount()
            val mapVideo: Map<Boolean, Int>? = activity.tempList!!.groupingBy { it!!.getContentType() == "v" }.eachCount()
            activity.docList = activity.tempList!!.filterTo(ArrayList()) { it!!.getContentType() == "t" || it.getContentType() == "p" || it.getContentType() == "f" }
            activity.videoList = activity.tempList!!.filterTo(ArrayList()) { it!!.getContentType() == "v" }

            // A missing count falls through to the plural label
            if (mapDoc?.get(true)?.let { it <= 1 } == true) {
                activity.binding.tvDocCount.text =  "${mapDoc?.get(true)?:0} Doc"
            } else {
                activity.binding.tvDocCount.text =  "${mapDoc?.get(true)?:0} Docs"
            }

            if (mapVideo?.get(true)?.let { it <= 1 } == true) {
                activity.binding.tvVideoCount.text =  "${mapVideo?.get(true)?:0} Video"
            } else {
                activity.binding.tvVideoCount.text =  "${mapVideo?.get(true)?:0} Videos"
            }
            activity.binding.tvRecentlySaved.visibility = View.VISIBLE
            activity.binding.llSavedDoc.visibility = View.VISIBLE
            activity.binding.llSavedVideo.visibility = View.VISIBLE
            activity.binding.ivDocSaved.visibility = View.VISIBLE
            activity.binding.ivVideoSaved.visibility = View.VISIBLE
        } else {
            activity.binding.tvDocCount.text =  "0 Doc"
            activity.binding.tvVideoCount.text =  "0 Video"
            activity.binding.tvRecentlySaved.visibility = View.GONE
            activity.docList.clear()
            activity.videoList.clear()
        }
    }
}
