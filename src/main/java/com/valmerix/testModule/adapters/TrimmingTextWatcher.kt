/*
 * Keeps a free-text Question answer in step with the etAnswer field, storing the typed text with
 * leading and trailing characters at or below the space removed.
 */
package com.valmerix.testModule.adapters

import android.text.Editable
import android.text.TextWatcher
import com.valmerix.ColorRes
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

class TrimmingTextWatcher(val option: Question, val binding: ItemQuizBinding) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // An empty field resets etAnswer's background and clears the stored answer instead of
        // storing an empty string.
        if (editable.length == 0) {
            binding.etAnswer.setBackgroundResource(ColorRes.white)
            option.clearAnswer()
            return
        }
        val text = editable.toString()
        var length = text.length - 1
        var i = 0
        var startFound = false
        // Trims characters up to and including the space from both ends
        while (i <= length) {
            val ch = text[if (!startFound) i else length]
            val isWhitespace = ch <= ' '
            if (startFound) {
                if (!isWhitespace) {
                    break
                } else {
                    length--
                }
            } else if (isWhitespace) {
                i++
            } else {
                startFound = true
            }
        }
        // Example: " ab " ends with i = 1 and length = 2 and stores "ab"; an all-blank "   " ends
        // with i = 3, past length 2, and stores an empty string.
        option.setAnswer(text.subSequence(i, length + 1).toString())
    }
}
