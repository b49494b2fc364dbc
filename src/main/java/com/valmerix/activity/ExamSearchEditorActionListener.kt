/*
 * Handles the keyboard's search action for the exam search box, starting a search only when the
 * trimmed query has at least two characters.
 */
package com.valmerix.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ExamSearchEditorActionListener(val activity: ExamSearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                if (activity.binding!!.etSearch.text.trim().length >= 2) {
                    activity.performSearch(activity.binding!!.etSearch.text.toString())
                }
            }
            else -> {
            }
        }
        // Returns true for every action, so the event always counts as handled.
        return true
    }
}
