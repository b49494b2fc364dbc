/*
 * Rebuilds the stored recently viewed list around the content now open. Up to four entries from
 * the model's recentlyViewedList are kept, and any entry with the current conId is removed. The
 * current content is then put first unless its progress is 90 percent or more. Progress comes from
 * the page count, or for "v" and "c" types from the player position measured against the duration.
 * The JSON list is saved through the model's insertIntoDB under "recently_viewed".
 */
package com.valmerix.contentLearn.viewmodel

import android.content.ContentResolver
import android.text.TextUtils
import com.valmerix.datamodels.Content
import com.google.gson.Gson

class SaveRecentViewCoroutine(
    private val resolver: ContentResolver,
    private val model: ContentViewModel,
    private val title: String
) {

    suspend fun execute() {

        val listContent = mutableListOf<Content>()
        val savedListContent: MutableList<Content>
        model.contentUniqeId
        val list: List<Content>? = model.recentlyViewedList
        if (list != null) {
            if (list.isNotEmpty()) {
                // At most four earlier entries are carried over, so with the new entry the saved
                // list holds up to five.
                savedListContent = if (list.size > 4) {
                    list.take(4).toMutableList()
                } else {
                    list.toMutableList()
                }
                listContent.addAll(savedListContent)
            }

            var progressPercentage = 0f
            val isVideo = model.contentType.equals("v")
            var duration: String? = "0:0"
            val totalTime: Float
            if (!isVideo && !model.contentType.equals("c")) {
                // A null numberOfPages gives 0. A non-numeric or empty value makes toFloat throw;
                // it is then parsed as a duration, or "0:0" is used when it is empty.
                totalTime = try {
                    model.numberOfPages?.toFloat() ?: 0f
                } catch (e: NumberFormatException) {
                    model.getTimeFromDuratio(
                        if (!TextUtils.isEmpty(model.numberOfPages)) model.numberOfPages else duration
                    ).toFloat()
                }
            } else {
                if (!TextUtils.isEmpty(model.contentDetails.value?.duration)) {
                    duration = model.contentDetails.value?.duration
                }
                totalTime = model.getTimeFromDuratio(duration).toFloat()
                val playerCurrentTime = model.playerCurrentTime
                // For these types the player's current time becomes finalCurrentPage; other types
                // use the value the model already holds.
                model.finalCurrentPage = playerCurrentTime?.value?.toInt() ?: 0
            }

            var percentage = 100f
            if (totalTime > 0f) {
                progressPercentage = model.finalCurrentPage / totalTime * 100f
            }
            // A total of exactly 1 keeps the 100 percent default. Otherwise position 3 of total 10
            // gives 30, and a total of 0 gives 0.
            if (totalTime != 1f) {
                percentage = progressPercentage
            }

            val finalData = listContent.filter {
                it.conId.toString() != model.contentDetails.value?.conId
            }.toMutableList()
            if (percentage < 90) {
                var iconLink = model.contentDetails.value?.iconLink
                if (TextUtils.isEmpty(iconLink)) iconLink = model.contentDetails.value?.image
                val title = model.contentDetails.value?.title
                val type = model.contentType
                val conid = model.conId
                val subjSlug = model.contentDetails.value?.name
                val question = if (!TextUtils.isEmpty(model.contentDetails.value?.duration)) {
                    model.contentDetails.value?.duration
                } else {
                    ""
                }
                // this.title is the constructor argument, because the local title above holds the
                // details' title.
                val content = Content(
                    title,
                    this.title,
                    type,
                    conid,
                    subjSlug,
                    question,
                    if (!TextUtils.isEmpty(iconLink)) iconLink else ""
                )
                content.guid = model.guid
                content.completionPercentage = percentage.toInt()
                finalData.add(0, content)
            }
            val rCurPage = Gson().toJson(finalData)
            model.insertIntoDB("recently_viewed", rCurPage, resolver)
        }
    }
}
