/*
 * Handles a tap on a feed item's save control by posting the item to the saved-list endpoint. Taps
 * within one second of the previous one are ignored. The item's numeric type decides which id is
 * sent and which category code goes with it, and the request also carries the user's token. The
 * asynchronous reply goes to SaveToListCallback, which gets this listener so it can reach the
 * adapter, the item and the view holder.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

internal class BookmarkClickListener(val adapter: FeedAdapter, val item: FeedItem, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // The adapter's lastItemId holds the time of the last accepted tap and is shared by every
        // row. For example, taps at 5000 ms and 5600 ms differ by 600, so the second tap returns
        // here without a request.
        if (now - (adapter.lastItemId ?: 0L) > 1000) {
            adapter.lastItemId = now
        } else {
            return
        }
        var contentId = ""
        var type = ""
        // Types 1, 2, 3, 13 and 45 send courseId with code "1". Types 4, 5, 6, 10, 12, 14 and 44
        // send testId with code "3". Types 7, 8, 9, 11, 15, 16 and 17 send contentId with code
        // "2". For example, type 44 sends item.testId with "3".
        when (item.type) {
            3 -> {
                contentId = java.lang.String.valueOf(item.courseId)
                type = "1"
            }
            1 -> {
                contentId = java.lang.String.valueOf(item.courseId)
                type = "1"
            }
            4 -> {
                contentId = item.testId
                type = "3"
            }
            5 -> {
                contentId = item.testId
                type = "3"
            }
            6 -> {
                contentId = item.testId
                type = "3"
            }
            44 -> {
                contentId = item.testId
                type = "3"
            }
            2 -> {
                contentId = java.lang.String.valueOf(item.courseId)
                type = "1"
            }
            14 -> {
                contentId = item.testId
                type = "3"
            }
            13 -> {
                contentId = java.lang.String.valueOf(item.courseId)
                type = "1"
            }
            10 -> {
                contentId = item.testId
                type = "3"
            }
            12 -> {
                contentId = item.testId
                type = "3"
            }
            45 -> {
                contentId = java.lang.String.valueOf(item.courseId)
                type = "1"
            }
            11 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
            9 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
            7 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
            8 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
            17 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
            16 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
            15 -> {
                contentId = item.contentId.toString()
                type = "2"
            }
        }
        // The built parameters become a map for the request body, and their string form is handed
        // to the callback as its hash parameters.
        val params = CommonParams.Builder()
        params.put(adapter.userCache.getToken(), "token"); params.put("YOUR_API_KEY", "apiKey")
        params.add(contentId, "ContentId")
        params.add(type, "Type")
        val commonParams = CommonParams(params)
        val call = RestClient.getApiService().addToSavedList(commonParams.toMap())
        call.enqueue(SaveToListCallback(this, adapter.activity, commonParams.toString()))
    }
}
