/*
 * Turns a content-type choice into a topic prompt. When a radio button is checked, the header and
 * radio group are hidden, the question text and input hint are set for the document, video or test
 * choice, and then the input container, question and topic field are shown.
 */
package com.valmerix.Course

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.valmerix.IdRes

class ContentTypeRadioListener(
    val header: TextView,
    val radioGroup: RadioGroup,
    val questionText: TextView,
    val topicInput: EditText,
    val inputContainer: LinearLayout
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        header.visibility = View.GONE
        radioGroup.visibility = View.GONE
        // The three checks are separate ifs on the group's current selection. Any other id leaves
        // the text and hint unchanged, but the views are still swapped.
        if (group.checkedRadioButtonId == IdRes.rbDocument) {
            questionText.setText("You need Documents for which topic?")
            topicInput.hint = "Name a topic where you need more documents"
        }
        if (group.checkedRadioButtonId == IdRes.rbVideo) {
            questionText.setText("You need Videos for which topic?")
            topicInput.hint = "Name a topic where you need more videos"
        }
        if (group.checkedRadioButtonId == IdRes.rbTest) {
            questionText.setText("You need Tests for which topic?")
            topicInput.hint = "Name a topic where you need more tests"
        }
        inputContainer.visibility = View.VISIBLE
        questionText.visibility = View.VISIBLE
        topicInput.visibility = View.VISIBLE
    }
}
