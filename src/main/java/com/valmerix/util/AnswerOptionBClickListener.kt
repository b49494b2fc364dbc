/*
 * Handles a tap on answer option B in the same way as the option A and E listeners: an analytics
 * event first, then the selection change. In review mode B becomes the only selected option and
 * submission is triggered at once. Otherwise each tap flips B between selected and unselected.
 */
package com.valmerix.util

import android.view.View
import com.valmerix.databinding.AttemptTestBinding
import com.valmerix.datamodels.Question
import com.google.firebase.analytics.FirebaseAnalytics

class AnswerOptionBClickListener(
    private val reviewMode: Boolean,
    private val quizModel: Question,
    private val binding: AttemptTestBinding,
    private val defaultBackground: Int
) : View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        FirebaseAnalytics.getInstance(AppUiHelper.appContext!!)
            .logEvent("VidScr_practice_ans_options_click", null)

        val model = quizModel
        val binding = binding
        val reviewMode = reviewMode
        val button = binding.optionB
        if (reviewMode) {
            // Clearing the model first leaves exactly one option in review mode. The A, C, D and E
            // views are reset to match it.
            model.clearSelectedOptions()
            binding.optionA.isSelected = false
            binding.optionC.isSelected = false
            binding.optionD.isSelected = false
            binding.optionE.isSelected = false
            model.addSelectedOption("B")
            if (reviewMode) {
                binding.submitButton.performClick()
            }
            // Returns early so that the toggle code below runs only outside review mode.
            return
        }

        // A selected B is removed and its background reset to defaultBackground. An unselected B
        // is added to the model and marked selected.
        if (button.isSelected) {
            model.removeSelectedOption("B")
            button.setBackgroundResource(defaultBackground)
            button.isSelected = false
        } else {
            model.addSelectedOption("B")
            button.isSelected = true
            if (reviewMode) {
                binding.submitButton.performClick()
            }
        }
    }
}
