/*
 * Handles the chapter-list response requested in AskAIChapterSelectionActivity.onCreate and turns
 * the returned chapters into the activity's RecyclerView contents.
 */
package com.valmerix.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.SubCoursesAdapter
import com.valmerix.datamodels.ChapterItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SubCourseListResolver (private val activity: AskAIChapterSelectionActivity, reqName: String) :
    ResponseResolver<java.util.ArrayList<ChapterItem>?>(
        activity, true, true,
        "GetSubCourseListWithCourseId", reqName
    ) {
    override fun success(subCourses: kotlin.collections.ArrayList<ChapterItem>?) {
        // Appends rather than replaces, so earlier entries remain. The adapter shares this same
        // list and uses the activity as its click listener.
        activity.chapters.addAll(subCourses!!)
        activity.chapterAdapter = SubCoursesAdapter(
            activity, activity.chapters,
            activity
        )
        (activity.binding.secondView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (activity.binding.secondView as RecyclerView).adapter = activity.chapterAdapter
    }

    /**
     * On error nothing is shown, chapters stays empty and chapterAdapter stays uninitialized.
     */
    override fun onError(failureResponse: APIError?) {
    }
}
