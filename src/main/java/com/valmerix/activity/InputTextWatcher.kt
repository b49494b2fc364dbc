/*
 * Hides transOverlay after each edit, unless the text is longer than three characters and ends
 * with a space. So "abcd " keeps the overlay, while "ab " hides it.
 */
package com.valmerix.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valmerix.databinding.DialogRelatedQuestionBinding

class InputTextWatcher constructor(
    private val binding: DialogRelatedQuestionBinding
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && editable.length > 3 && editable[editable.length - 1] == ' ') {
            return
        }
        binding.transOverlay.visibility = View.GONE
    }
}
