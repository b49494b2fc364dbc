package com.valmerix.contentLearn

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valmerix.databinding.DialogRelatedQuestionBinding

/**
 * Only afterTextChanged acts. The other two callbacks do nothing.
 */
class InputTextWatcher(private val binding: DialogRelatedQuestionBinding) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        // Keep the overlay when the text is longer than three characters and ends with a space.
        if (editable.isNotEmpty() && editable.length > 3 && editable[editable.length - 1] == ' ') return
        // For example, "abcd " keeps the overlay, but "abc " or "abcd" hides it. Nothing here
        // shows it again.
        binding.transOverlay.visibility = View.GONE
    }
}
