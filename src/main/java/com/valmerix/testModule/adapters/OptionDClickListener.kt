/*
 * Toggles option D of a quiz question on tap, in the same way that OptionCClickListener handles C,
 * with rows A, B, C and E reset in single-choice mode. The row's isSelected flag chooses between
 * adding and removing "D" in the Question, and showAnswersImmediately chooses between a listener
 * update and a click on the check button. Unlike the C handler, the deselect path reports to the
 * listener before the answer is removed, and a new selection first sets the label text to
 * pure_black.
 */
package com.valmerix.testModule.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

/**
 * defaultBackgroundRes is put back on llOptionDLayout when D is deselected; position is only
 * compared with adapter.count near the end of onClick.
 */
class OptionDClickListener(
    val singleChoice: Boolean,
    val option: Question,
    val binding: ItemQuizBinding,
    val adapter: QuestionPagerAdapter,
    val defaultBackgroundRes: Int,
    val position: Int
) : View.OnClickListener {

    /**
     * Three colours are used here: black_white for the reset labels, pure_black for a newly chosen
     * label, and white for a filled label.
     */
    override fun onClick(view: View) {
        val pureBlack = ColorRes.pure_black
        val darkBlack = ColorRes.black_white
        val white = ColorRes.white_only
        if (singleChoice) {
            option.clearAnswer()
            binding.tvOptionA.setTypeface(adapter.pickRegularTypeface(option.a))
            binding.tvOptionALabel.setTypeface(adapter.latoRegular)
            binding.llOptionALayout.isSelected = false
            binding.tvOptionB.setTypeface(adapter.pickRegularTypeface(option.b))
            binding.tvOptionBLabel.setTypeface(adapter.latoRegular)
            binding.llOptionBLayout.isSelected = false
            binding.tvOptionC.setTypeface(adapter.pickRegularTypeface(option.c))
            binding.tvOptionCLabel.setTypeface(adapter.latoRegular)
            binding.llOptionCLayout.isSelected = false
            binding.tvOptionE.setTypeface(adapter.pickRegularTypeface(option.e))
            binding.tvOptionELabel.setTypeface(adapter.latoRegular)
            binding.llOptionELayout.isSelected = false
            val textView = binding.tvOptionALabel
            val textView2 = binding.tvOptionBLabel
            val textView3 = binding.tvOptionCLabel
            val textView4 = binding.tvOptionELabel
            textView.setBackgroundResource(DrawableIds.option_circle_background)
            textView3.setBackgroundResource(DrawableIds.option_circle_background)
            textView2.setBackgroundResource(DrawableIds.option_circle_background)
            textView4.setBackgroundResource(DrawableIds.option_circle_background)
            textView2.setTextColor(ContextCompat.getColor(adapter.activity, darkBlack))
            textView3.setTextColor(ContextCompat.getColor(adapter.activity, darkBlack))
            textView.setTextColor(ContextCompat.getColor(adapter.activity, darkBlack))
            textView4.setTextColor(ContextCompat.getColor(adapter.activity, darkBlack))
        }
        // Row D is excluded from the single-choice reset above, so this check still sees whether D
        // was chosen before the tap.
        if (binding.llOptionDLayout.isSelected) {
            // The false update is sent before removeAnswer runs and only in single-choice mode
            // without instant feedback; listener must be non-null then, or !! throws.
            if (!adapter.showAnswersImmediately && singleChoice) {
                adapter.listener!!.onStateChanged(false)
            }
            option.removeAnswer("D")
            binding.tvOptionDLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionDLabel.setTextColor(ContextCompat.getColor(adapter.activity, darkBlack))
            binding.tvOptionD.setTypeface(adapter.pickRegularTypeface(option.d))
            binding.tvOptionDLabel.setTypeface(adapter.latoRegular)
            binding.llOptionDLayout.setBackgroundResource(defaultBackgroundRes)
            binding.llOptionDLayout.isSelected = false
        } else {
            option.addAnswer("D")
            binding.tvOptionD.setTypeface(adapter.pickBoldTypeface(option.d))
            // This pure_black text stays only on the immediate-check path; in the else branch
            // below it is replaced by white on the filled circle.
            binding.tvOptionDLabel.setTextColor(ContextCompat.getColor(adapter.activity, pureBlack))
            binding.llOptionDLayout.isSelected = true
            // Each new selection reports true when answers are not shown at once, whatever the
            // choice mode.
            if (!adapter.showAnswersImmediately) {
                adapter.listener!!.onStateChanged(true)
            }
            // In single-choice mode with instant feedback, selecting D clicks btnCheck at once and
            // leaves the label with its outline background.
            if (singleChoice && adapter.showAnswersImmediately) {
                binding.btnCheck.performClick()
            } else {
                binding.tvOptionDLabel.setBackgroundResource(DrawableIds.option_circle_bg_filled)
                binding.tvOptionDLabel.setTextColor(ContextCompat.getColor(adapter.activity, white))
            }
        }
        if (adapter.listener != null && position != adapter.count - 1) {
            adapter.listener!!
        }
        // Posted through adapter.handler with a 1000 ms delay, so the NestedScrollView scrolls to
        // its bottom only after this click has returned.
        if (adapter.showAnswersImmediately) {
            adapter.handler.postDelayed({ binding.nestedScroll.fullScroll(View.FOCUS_DOWN) }, 1000L)
        }
    }
}
