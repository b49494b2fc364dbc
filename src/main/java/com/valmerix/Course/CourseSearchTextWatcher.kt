/*
 * Recolors the feedback dialog's submit button as text is typed. afterTextChanged sets the blue
 * background when the trimmed text has any character and the grey one otherwise, so input of only
 * spaces still shows grey.
 */
package com.valmerix.Course

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.valmerix.R
import com.valmerix.databinding.DialogFeedbackBinding

class CourseSearchTextWatcher(
    val binding: DialogFeedbackBinding,
    val activity: CourseActivity
) : TextWatcher {
    /**
     * TextWatcher requires these two callbacks; here they do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        if(s.toString().trim().isNotEmpty()){
            binding.tvSubmit.background = ContextCompat.getDrawable(activity.activity, R.drawable.btn_common_rounded_corner_blue_4)
        }else{
            binding.tvSubmit.background = ContextCompat.getDrawable(activity.activity, R.drawable.btn_common_rounded_corner_grey_4)
        }
    }

}
