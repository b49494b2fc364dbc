/*
 * Handles a click on a practice answer option and logs an analytics event on every click. A
 * listener built as correct replaces all selections with "D", clears the selected state of views
 * A, B, C and E, and presses the submit button so the answer is submitted at once. Any other
 * listener toggles "D" on optionD, in both the model and the view, and restores the supplied
 * background when it is unselected. Every branch acts on option D, whichever view was clicked.
 */
package com.valmerix.util

import android.view.View
import com.valmerix.databinding.AttemptTestBinding
import com.valmerix.datamodels.Question
import com.google.firebase.analytics.FirebaseAnalytics

class PracticeOptionClickListener(
    private val isCorrectOption: Boolean,
    private val answerModel: Question,
    private val binding: AttemptTestBinding,
    private val defaultBackgroundRes: Int
) : View.OnClickListener {

    override fun onClick(it: View) {
        FirebaseAnalytics.getInstance(AppUiHelper.appContext)
            .logEvent("VidScr_practice_ans_options_click", null)

        if (isCorrectOption) {
            // Select only option D and submit right away
            answerModel.clearSelectedOptions()
            binding.apply {
                optionA.isSelected = false
                optionB.isSelected = false
                optionC.isSelected = false
                optionE.isSelected = false
            }
            answerModel.addSelectedOption("D")
            binding.btnSubmit.performClick()
        } else {
            // Toggle option D
            val wrongOptionView = binding.optionD

            // The view's isSelected flag is the source of truth here. The model is updated to
            // match it, so the two must not be changed separately.
            if (wrongOptionView.isSelected) {
                // Unselect if already selected
                answerModel.removeSelectedOption("D")
                // Only the deselect path resets the background. Selecting changes only isSelected
                // and does not set a background here.
                wrongOptionView.setBackgroundResource(defaultBackgroundRes)
                wrongOptionView.isSelected = false
            } else {
                // Mark as selected
                answerModel.addSelectedOption("D")
                wrongOptionView.isSelected = true
            }
        }
    }
}
