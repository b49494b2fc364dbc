/*
 * Hides the search panel and empties CourseActivity's content and suggestion lists unless the
 * typed text is longer than three characters and ends in a space. Only afterTextChanged does any
 * work.
 */
package com.valmerix.Course

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout

class SearchTextWatcher(
    private val searchArea: View,
    private val searchParent: RelativeLayout,
    private val activity: CourseActivity
) : TextWatcher {

    override fun beforeTextChanged(constraint: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(keyWord: Editable) {

        // Example: "ab " (3 chars) is cleared, and "math " (5 chars ending in a space) passes.
        if (keyWord.isEmpty() ||
            keyWord.length <= 3 ||
            keyWord[keyWord.length - 1] != ' '
        ) {
            searchParent.visibility = View.GONE
            // Throws NullPointerException if these lists or the adapter are not yet set.
            activity.contentList!!.clear()
            activity.suggestionTitles!!.clear()
            activity.suggestionAdapter!!.notifyDataSetChanged()
            // Both views are hidden before returning.
            searchArea.visibility = View.GONE
            return
        }

        keyWord.trim().toString()
    }
}
