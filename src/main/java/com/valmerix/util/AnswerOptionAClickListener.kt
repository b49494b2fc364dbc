/*
 * Handles a tap on answer option A. It first logs an analytics event, then updates the question's
 * selected options and the option views. In review mode, A replaces any earlier choice and the
 * submit button is clicked from code. Otherwise A toggles, so several options can be selected
 * together.
 */
package com.valmerix.util

import android.view.View
import com.valmerix.databinding.AttemptTestBinding
import com.valmerix.datamodels.Question
import com.google.firebase.analytics.FirebaseAnalytics

class AnswerOptionAClickListener(
    private val reviewMode: Boolean,
    private val quizModel: Question,
    private val binding: AttemptTestBinding,
    private val defaultBackground: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // AppUiHelper.appContext must be set before the first tap, because the !! throws when it
        // is null.
        FirebaseAnalytics.getInstance(AppUiHelper.appContext!!)
            .logEvent("VidScr_practice_ans_options_click", null)

        val model = quizModel
        val binding = binding
        val reviewMode = reviewMode

        val button = binding.optionA
        if (reviewMode) {
            // Example: with B and D picked, a tap here leaves only A in the model, unselects the B
            // to E views, then submits.
            model.clearSelectedOptions()
            binding.optionB.isSelected = false
            binding.optionC.isSelected = false
            binding.optionD.isSelected = false
            binding.optionE.isSelected = false
            model.addSelectedOption("A")
            if (reviewMode) {
                binding.submitButton.performClick()
            }
        } else {
            // A second tap on a selected A undoes the first one. The return stops it from being
            // added again below.
            if (button.isSelected) {
                model.removeSelectedOption("A")
                button.setBackgroundResource(defaultBackground)
                button.isSelected = false
                return
            }
            model.addSelectedOption("A")
            button.isSelected = true
            if (reviewMode) {
                binding.submitButton.performClick()
            }
        }
    }
}
