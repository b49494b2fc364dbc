/*
 * Receives the flashcard list returned for a chapter request and, when the list has entries, opens
 * FlashCardActivityNew with their ids. The courseId passed to the constructor is sent as both
 * courseId and baseCourseId, and the header adapter's activity starts the screen.
 */
package com.valmerix.adapter

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.valmerix.datamodels.FlashCardItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.ui.FlashCardActivityNew

class FlashcardResponseResolver(
    private val headerAdapter: CoursePlannerHeaderAdapter,
    private val courseId: String,
    activity: FragmentActivity,
    params: String
) : ResponseResolver<ArrayList<FlashCardItem>?>(activity, "getFlashcardFromChapterIds", params) {

    override fun success(flashcardItems: ArrayList<FlashCardItem>?) {
        // A null or empty list starts nothing.
        if (flashcardItems != null && flashcardItems.size > 0) {
            val ids = ArrayList<String>()
            // Ids are converted with toString() and kept in the order received.
            for (item in flashcardItems) ids.add(item.id.toString())
            val intent = Intent(headerAdapter.activity, FlashCardActivityNew::class.java)
            intent.putStringArrayListExtra("con_ids", ArrayList(ids))
            intent.putExtra("courseId", courseId)
            intent.putExtra("baseCourseId", courseId)
            headerAdapter.activity.startActivity(intent)
        }
    }

    override fun onError(error: APIError) {
    }
}
