/*
 * Stores a question's feed items as a JSON string keyed by the question id. A row is inserted when
 * a lookup on the id URI returns none, and updated otherwise.
 */
package com.valmerix.fragment

import android.content.ContentValues
import android.net.Uri
import android.provider.BaseColumns
import androidx.fragment.app.Fragment
import com.valmerix.datamodels.FeedItem
import com.valmerix.sqlite.ActivityFeedContract
import com.google.gson.Gson

fun saveQuestionData(questions: ArrayList<FeedItem>, questionId: Int, fragment: Fragment) {
    val value = Gson().toJson(questions)
    val values = ContentValues()
    values.put(BaseColumns._ID, questionId.toString())
    values.put("question_data", value)

    val uri = Uri.withAppendedPath(
        ActivityFeedContract.QuestionEntry.contentUri,
        questionId.toString()
    )
    val questionColumns = arrayOf(BaseColumns._ID)
    // The non-null assertion throws if the provider returns no cursor.
    val cursor = fragment.requireActivity().contentResolver.query(
        uri,
        questionColumns,
        null,
        null,
        null
    )!!
    val count = cursor.count
    // Zero rows means the id is new, so the row is inserted through the base URI with the id
    // carried in the _ID value.
    if (count < 1) { // insert new
        fragment.requireActivity().contentResolver.insert(ActivityFeedContract.QuestionEntry.contentUri, values)
        cursor.close()
    } else { // update already exist
        val updateUri = Uri.withAppendedPath(
            ActivityFeedContract.QuestionEntry.contentUri,
            questionId.toString()
        )
        val updateId = fragment.requireActivity().contentResolver.update(
            updateUri, values, null, null)
        // Writes the number of updated rows to standard output.
        print(updateId)
        cursor.close()
    }
}
