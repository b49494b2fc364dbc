/*
 * Handles a tap on answer option E, after logging the shared options-click analytics event. In
 * review mode the question's selection is replaced by E alone, the A to D views are unselected and
 * the submit button is clicked from code. In normal mode E is toggled, leaving any other chosen
 * options as they are.
 */
package com.valmerix.util

import android.view.View
import com.valmerix.databinding.AttemptTestBinding
import com.valmerix.datamodels.Question
import com.google.firebase.analytics.FirebaseAnalytics

class AnswerOptionEClickListener(
    private val reviewMode: Boolean,
    private val quizModel: Question,
    private val binding: AttemptTestBinding,
    private val defaultBackground: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FirebaseAnalytics.getInstance(AppUiHelper.appContext!!)
            .logEvent("VidScr_practice_ans_options_click", null)
        val model = quizModel
        val binding = binding
        val reviewMode = reviewMode

        val button = binding.optionE
        // Review mode always resets the model before adding E, so a repeated tap still yields just
        // E and submits again.
        if (reviewMode) {
            model.clearSelectedOptions()
            binding.optionA.isSelected = false
            binding.optionB.isSelected = false
            binding.optionC.isSelected = false
            binding.optionD.isSelected = false
            model.addSelectedOption("E")
            if (reviewMode) {
                binding.submitButton.performClick()
            }
        } else {
            // A tap on an already selected E removes it from the model, restores the default
            // background and marks the view unselected. For example, the selection {A, E} becomes
            // {A}.
            if (button.isSelected) {
                model.removeSelectedOption("E")
                button.setBackgroundResource(defaultBackground)
                button.isSelected = false
                return
            }
            model.addSelectedOption("E")
            button.isSelected = true
            if (reviewMode) {
                binding.submitButton.performClick()
            }
        }
    }
}
