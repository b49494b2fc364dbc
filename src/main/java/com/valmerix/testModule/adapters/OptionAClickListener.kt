/*
 * Toggles option A of a quiz question when its row is tapped, keeping the Question's answers, the
 * row's fonts, colours and selected state, and the adapter listener in step. The row's isSelected
 * flag is the toggle state. With resetOthers true the question behaves as single-choice: earlier
 * answers are cleared and options B to E are drawn unselected before A is toggled. When the
 * adapter shows answers immediately, a single-choice pick triggers the check button, and a
 * ScrollHeightRunnable is posted.
 */
package com.valmerix.testModule.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

class OptionAClickListener(
    private val resetOthers: Boolean,
    private val question: Question,
    private val binding: ItemQuizBinding,
    private val adapter: QuestionPagerAdapter,
    private val unselectedBackground: Int,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val question = question
        val binding = binding
        val resetOthers = resetOthers
        val adapter = adapter
        // Clears the answers, then sets B to E unselected with regular fonts and outline labels in
        // the default colour. A's own look is set by the toggle below.
        if (resetOthers) {
            question.reset()
            binding.tvOptionB.typeface = adapter.pickRegularTypeface(question.optionB)
            binding.tvOptionBLabel.typeface = adapter.latoRegular
            binding.llOptionBLayout.isSelected = false
            binding.tvOptionBLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionCLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionDLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionELabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionBLabel.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    ColorRes.black_white
                )
            )
            binding.tvOptionCLabel.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    ColorRes.black_white
                )
            )
            binding.tvOptionDLabel.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    ColorRes.black_white
                )
            )
            binding.tvOptionELabel.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    ColorRes.black_white
                )
            )
            binding.tvOptionC.typeface = adapter.pickRegularTypeface(question.optionC)
            binding.tvOptionCLabel.typeface = adapter.latoRegular
            binding.llOptionCLayout.isSelected = false
            binding.tvOptionD.typeface = adapter.pickRegularTypeface(question.optionD)
            binding.tvOptionDLabel.typeface = adapter.latoRegular
            binding.llOptionDLayout.isSelected = false
            binding.tvOptionE.typeface = adapter.pickRegularTypeface(question.optionE)
            binding.tvOptionELabel.typeface = adapter.latoRegular
            binding.llOptionELayout.isSelected = false
        }
        // Deselect path: A was already chosen, so its label, font and row background return to the
        // unselected look.
        if (binding.llOptionALayout.isSelected) {
            binding.tvOptionALabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionALabel.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    ColorRes.black_white
                )
            )
            question.removeAnswer("A")
            binding.tvOptionA.typeface = adapter.pickRegularTypeface(question.optionA)
            binding.tvOptionALabel.typeface = adapter.latoRegular
            binding.llOptionALayout.setBackgroundResource(unselectedBackground)
            binding.llOptionALayout.isSelected = false
            // Only single-choice, deferred-check mode reports that nothing is chosen. In
            // multi-choice mode other options may still be selected, so false is not sent.
            if (!adapter.showAnswersImmediately && resetOthers) {
                adapter.listener!!.onStateChanged(false)
            }
        } else {
            question.addAnswer("A")
            binding.tvOptionA.typeface = adapter.pickBoldTypeface(question.optionA)
            binding.llOptionALayout.isSelected = true
            // The listener must be set here, or the !! throws.
            if (!adapter.showAnswersImmediately) {
                adapter.listener!!.onStateChanged(true)
            }
            // For example, single-choice with immediate answers skips the filled label and clicks
            // btnCheck, so the check runs at once. In every other mode the label is filled and
            // white.
            if (!resetOthers || !adapter.showAnswersImmediately) {
                binding.tvOptionALabel.setBackgroundResource(DrawableIds.option_circle_bg_filled)
                binding.tvOptionALabel.setTextColor(
                    ContextCompat.getColor(
                        adapter.activity,
                        ColorRes.white_only
                    )
                )
            } else binding.btnCheck.performClick()
        }
        if (adapter.listener != null && position != adapter.getCount() - 1) {
            adapter.listener!!
        }
        if (adapter.showAnswersImmediately) {
            // The runnable runs on the adapter's handler one second after the tap.
            adapter.handler.postDelayed(ScrollHeightRunnable(binding, 1), 1000)
        }
    }
}
