/*
 * Builds the list of course summaries for the selected tab and posts it to planListLiveData. Two
 * JSON lists are read from defaultPreferences under keys made of selectedTab plus a suffix:
 * recently viewed contents and recent practice chapters. When items is null or empty, only those
 * two lists are interleaved. Otherwise items are first narrowed to those whose courseId equals
 * selectedTab, and these are interleaved between the viewed and practice entries. Both branches
 * share the same preference reads and the same filtering of completed contents.
 */
package com.valmerix.Course

import com.valmerix.datamodels.Chapter
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.CourseSummary
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal fun CourseViewModeln.getrecentlyViewedList(
    items: List<CourseSummary>?
) {
    if (items.isNullOrEmpty()) {
        // A missing preference gives an empty list. A stored value is parsed as a list of Content
        // through an anonymous TypeToken, which keeps the generic element type.
        val recentViewedChapter: ArrayList<Content> =
            (if (defaultPreferences.getString(
                    selectedTab + "recentviwedchapter",
                    null
                ) == null
            ) ArrayList() else Gson().fromJson(
                defaultPreferences.getString(
                    selectedTab + "recentviwedchapter",
                    null
                ),
                object : TypeToken<ArrayList<Content>>() {}.type
            ))
        val recentPracticeSet: ArrayList<Chapter> =
            (if (defaultPreferences.getString(
                    selectedTab + "recentpracticedata",
                    null
                ) == null
            ) ArrayList() else Gson().fromJson(
                defaultPreferences.getString(selectedTab + "recentpracticedata", null),
                object : TypeToken<ArrayList<Chapter>>() {}.type
            ))
        val subjectList: ArrayList<CourseSummary> = ArrayList()
        // The bound is the longer list's size, so entries alternate per index: viewed, then
        // practice. Example: 3 viewed and 1 practice give V0, P0, V1, V2, with any completed
        // viewed entries dropped.
        for (i in 0 until Math.max(recentViewedChapter.size, recentPracticeSet.size)) {
            if (i < recentViewedChapter.size) {
                // Only contents at exactly 100 percent are skipped. Every other percentage is
                // kept.
                if (recentViewedChapter[i].completionPercentage != 100) {
                    subjectList.add(
                        CourseSummary(
                            recentViewedChapter[i].name,
                            recentViewedChapter[i].baseCourseId,
                            recentViewedChapter[i].completionPercentage,
                            recentViewedChapter[i].conId,
                            recentViewedChapter[i].pagesAndDuration
                        )
                    )
                }
            }
            if (i < recentPracticeSet.size) {
                // Practice chapters use the three-argument CourseSummary. The id is converted with
                // toLong, and questions fills the third slot.
                subjectList.add(
                    CourseSummary(
                        recentPracticeSet[i].name,
                        recentPracticeSet[i].id.toLong(),
                        recentPracticeSet[i].questions
                    )
                )
            }
        }

        planListLiveData.postValue(subjectList)
    } else {
        // Keeps only items whose courseId equals selectedTab, in their original order.
        val list = ArrayList<CourseSummary>()
        for (i in items.indices) {
            if (selectedTab == items[i].courseId) {
                list.add(items[i])
            }
        }
        val recentViewedChapter: ArrayList<Content> =
            (if (defaultPreferences.getString(
                    selectedTab + "recentviwedchapter",
                    null
                ) == null
            ) ArrayList() else Gson().fromJson(
                defaultPreferences.getString(
                    selectedTab + "recentviwedchapter",
                    null
                ),
                object : TypeToken<ArrayList<Content>>() {}.type
            ))
        val recentPracticeSet: ArrayList<Chapter> =
            (if (defaultPreferences.getString(
                    selectedTab + "recentpracticedata",
                    null
                ) == null
            ) ArrayList() else Gson().fromJson(
                defaultPreferences.getString(selectedTab + "recentpracticedata", null),
                object : TypeToken<ArrayList<Chapter>>() {}.type
            ))
        val subjectList: ArrayList<CourseSummary> = ArrayList()
        // The bound covers the longest of the three lists, so each index adds viewed, then
        // filtered item, then practice. Example: sizes 1 viewed, 2 filtered and 0 practice give
        // V0, L0, L1.
        for (i in 0 until Math.max(list.size, Math.max(recentPracticeSet.size, recentViewedChapter.size))) {
            if (i < recentViewedChapter.size) {
                if (recentViewedChapter[i].completionPercentage != 100) {
                    subjectList.add(
                        CourseSummary(
                            recentViewedChapter[i].name,
                            recentViewedChapter[i].baseCourseId,
                            recentViewedChapter[i].completionPercentage,
                            recentViewedChapter[i].conId,
                            recentViewedChapter[i].pagesAndDuration
                        )
                    )
                }
            }
            // Filtered items are added as they are, without the completion filter applied to
            // viewed contents.
            if (i < list.size) {
                subjectList.add(list[i])
            }
            if (i < recentPracticeSet.size) {
                subjectList.add(
                    CourseSummary(
                        recentPracticeSet[i].name,
                        recentPracticeSet[i].id.toLong(),
                        recentPracticeSet[i].questions
                    )
                )
            }
        }

        // A fresh list is posted on each call. It is empty when every source is empty or all
        // viewed contents are complete.
        planListLiveData.postValue(subjectList)
    }
}
