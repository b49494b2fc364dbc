package com.valmerix.util

import android.text.Editable
import android.text.TextWatcher
import com.valmerix.databinding.DialogFeedbackNewBinding

/**
 * Keeps the rating sheet's submit button enabled only when it can submit: a rating of 4 or more,
 * or a comment that is not blank (lower ratings need one).
 */
class ButtonEnablingTextWatcher(private val binding: DialogFeedbackNewBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.tvSubmit.isEnabled = binding.ratingBar.rating >= 4 || !s.isNullOrBlank()
    }

    override fun afterTextChanged(s: Editable?) {}
}
