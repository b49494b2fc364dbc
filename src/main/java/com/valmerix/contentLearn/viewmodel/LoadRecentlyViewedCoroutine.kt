/*
 * Rebuilds the recently viewed list from two sources: a JSON list of Content in the offline row
 * keyed by the id, and a JSON list of Chapter saved in the default preferences under
 * "recentpracticedata". The two lists are merged, with each practice chapter wrapped as a Content
 * tagged "PRACTICE". The result is cut to eight entries and appended to the model's
 * recentlyViewedList. The finally block closes the cursor on every path.
 */
package com.valmerix.contentLearn.viewmodel

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import com.valmerix.datamodels.Chapter
import com.valmerix.datamodels.Content
import com.valmerix.sqlite.ContentPageContract
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LoadRecentlyViewedCoroutine(
    private val resolver: ContentResolver,
    private val model: ContentViewModel,
    private val id: String
) {

    fun execute() {

        Log.e("recent", "loadRecentlyViewed")
        val uri = Uri.withAppendedPath(ContentPageContract.DiscussOffline.contentUri, id)
        val projection = arrayOf("list_name", "list_data")
        val c = resolver.query(
            uri,
            projection,
            null,
            null,
            null
        )
        try {
        // Only the first row is read; with a null cursor or no row, the model's list is left
        // untouched.
        if (c != null && c.count >= 1) {
            if (c.moveToFirst()) {
                val rCurListData = c.getString(c.getColumnIndex("list_data"))

                // Gson returns null for null JSON input, and the branches below treat that like an
                // empty list.
                val list1: List<Content>? = Gson().fromJson(
                    rCurListData, object : TypeToken<List<Content?>?>() {}.type
                )

                var list2 = ArrayList<Chapter>()
                val recentpractice = model.defaultPreferences.getString("recentpracticedata", null)
                if (recentpractice != null) {
                    list2 = Gson().fromJson(
                        recentpractice, object : TypeToken<ArrayList<Chapter?>?>() {}.type
                    )
                }
                val list = mutableListOf<Content>()
                // In every branch that uses them, practice chapters with id 0 are skipped.
                if (list1.isNullOrEmpty() && list2.isNotEmpty()) {
                    list2.forEach {
                        if (it.id != 0) {
                            list.add(
                                Content(
                                    it.name,
                                    "PRACTICE",
                                    it.id.toLong(),
                                    it.name,
                                    "",
                                    ""
                                )
                            )
                        }
                    }
                } else if (list1 != null && list2.isEmpty()) {
                    list.addAll(list1!!)

                } else if ((list1 == null || list1.size != 0) && list2.isNotEmpty()) {
                    // Interleave recently viewed content with recent practice entries
                    for (i in 0 until maxOf(list1?.size ?: 0, list2.size)) {
                        // A null list1 with practice data is already handled by the first branch,
                        // so this loop runs with both lists non-empty; content A, B, C and
                        // chapters P1, P2 give A, P1, B, P2, C.
                        if (i < (list1?.size ?: 0)) {
                            list.add(list1!![i])
                        }
                        if (i < list2.size) {
                            if (list2[i].id != 0) {
                                list.add(
                                    Content(
                                        list2[i].name,
                                        "PRACTICE",
                                        list2[i].id.toLong(),
                                        list2[i].name,
                                        "",
                                        ""
                                    )
                                )
                            }
                        }
                    }
                }
                // With nine or more merged entries, everything after the eighth is dropped.
                if (list.size > 8) {
                    val firstItems = list.take(8)
                    list.clear()
                    list.addAll(firstItems)
                }
                list.size
                // addAll appends, so entries already in recentlyViewedList stay ahead of these.
                model.recentlyViewedList.addAll(list)
            }
        }
        } finally {
        if (c != null && !c.isClosed) {
            c.close()
        }
        }
    }
}
