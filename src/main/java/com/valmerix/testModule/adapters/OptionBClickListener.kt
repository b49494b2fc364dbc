/*
 * Mirrors OptionAClickListener for option B: a tap toggles B in the Question's answers and in the
 * row's look, using the row's isSelected flag as the current state. With resetOthers true the
 * question is single-choice, so answers are cleared and A, C, D and E are drawn unselected first.
 * In immediate-answer mode a single-choice pick clicks the check button, and a
 * DelayedVisibilityRunnable is posted rather than a scroll runnable.
 */
package com.valmerix.testModule.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

class OptionBClickListener(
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
        // Clears the answers, then gives A, C, D and E regular fonts, outline labels and selected
        // set to false. B is handled by the toggle that follows.
        if (resetOthers) {
            question.reset()
            binding.tvOptionA.typeface = adapter.pickRegularTypeface(question.optionA)
            binding.tvOptionALabel.typeface = adapter.latoRegular
            binding.tvOptionALabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionCLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionDLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionELabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionALabel.setTextColor(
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
            binding.llOptionALayout.isSelected = false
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
        // For example, with B already selected, the tap removes B and restores the outline label,
        // the regular fonts and the unselectedBackground row.
        if (binding.llOptionBLayout.isSelected) {
            binding.tvOptionBLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionBLabel.setTextColor(
                ContextCompat.getColor(
                    adapter.activity,
                    ColorRes.black_white
                )
            )
            question.removeAnswer("B")
            binding.tvOptionB.typeface = adapter.pickRegularTypeface(question.optionB)
            binding.tvOptionBLabel.typeface = adapter.latoRegular
            binding.llOptionBLayout.setBackgroundResource(unselectedBackground)
            binding.tvOptionB.typeface = adapter.pickRegularTypeface(question.optionB)
            binding.tvOptionBLabel.typeface = adapter.latoRegular
            binding.llOptionBLayout.isSelected = false
            // False is sent only in single-choice mode with a deferred check, since in
            // multi-choice mode other answers can remain.
            if (!adapter.showAnswersImmediately && resetOthers) {
                adapter.listener!!.onStateChanged(false)
            }
        } else {
            // Select path: B is added and its text bolded, while the label font is left unchanged
            // here.
            question.addAnswer("B")
            binding.tvOptionB.typeface = adapter.pickBoldTypeface(question.optionB)
            binding.llOptionBLayout.isSelected = true
            // Every deferred-check selection reports true, whatever the mode, and a null listener
            // throws here.
            if (!adapter.showAnswersImmediately) {
                adapter.listener!!.onStateChanged(true)
            }
            // Only single-choice with immediate answers skips filling the label. It clicks
            // btnCheck instead, so the answer is checked straight away.
            if (!resetOthers || !adapter.showAnswersImmediately) {
                binding.tvOptionBLabel.setBackgroundResource(DrawableIds.option_circle_bg_filled)
                binding.tvOptionBLabel.setTextColor(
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
        // Posted on the adapter's handler to run one second later, only in immediate-answer mode.
        if (adapter.showAnswersImmediately) {
            adapter.handler.postDelayed(DelayedVisibilityRunnable(binding, 1), 1000)
        }
    }
}
