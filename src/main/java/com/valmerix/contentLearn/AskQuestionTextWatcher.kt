/*
 * Hides the related-question dialog's transOverlay view after each edit, unless the text is longer
 * than three characters and ends with a space.
 */
package com.valmerix.contentLearn

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valmerix.databinding.DialogRelatedQuestionBinding

class AskQuestionTextWatcher(val binding: DialogRelatedQuestionBinding) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        with(editable) {
            // Example: "abcd " (length 5, ends in a space) returns early and leaves the overlay as
            // it is, while "ab " (length 3) fails the length test and hides it.
            if(length > 0 && length > 3 && editable[length - 1] == ' ')
                return
            binding.transOverlay.visibility = View.GONE
        }
    }
}
