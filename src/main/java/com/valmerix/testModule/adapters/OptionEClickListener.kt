/*
 * Toggles option E of a quiz question on tap, matching the C and D handlers, with rows A to D
 * reset in single-choice mode. The isSelected flag on llOptionELayout is the only state read to
 * decide whether "E" is added to or removed from the Question. When answers are shown immediately,
 * a single-choice selection clicks btnCheck and any tap schedules a scroll to the bottom;
 * otherwise adapter.listener receives true or false.
 */
package com.valmerix.testModule.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

/**
 * defaultBackgroundRes restores the E row's background on deselection; singleChoice decides
 * whether the other four rows are cleared first.
 */
class OptionEClickListener(
    val singleChoice: Boolean,
    val option: Question,
    val binding: ItemQuizBinding,
    val adapter: QuestionPagerAdapter,
    val defaultBackgroundRes: Int,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val error = ColorRes.black_white
        val white = ColorRes.white_only
        // The reset clears the stored answers before the toggle below, so in single-choice mode at
        // most "E" remains afterwards.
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
            binding.tvOptionD.setTypeface(adapter.pickRegularTypeface(option.d))
            binding.tvOptionDLabel.setTypeface(adapter.latoRegular)
            binding.llOptionDLayout.isSelected = false
            val textView = binding.tvOptionALabel
            val textView2 = binding.tvOptionBLabel
            val textView3 = binding.tvOptionCLabel
            val textView4 = binding.tvOptionDLabel
            textView.setBackgroundResource(DrawableIds.option_circle_background)
            textView3.setBackgroundResource(DrawableIds.option_circle_background)
            textView2.setBackgroundResource(DrawableIds.option_circle_background)
            textView4.setBackgroundResource(DrawableIds.option_circle_background)
            textView2.setTextColor(ContextCompat.getColor(adapter.activity, error))
            textView3.setTextColor(ContextCompat.getColor(adapter.activity, error))
            textView4.setTextColor(ContextCompat.getColor(adapter.activity, error))
            textView.setTextColor(ContextCompat.getColor(adapter.activity, error))
        }
        // Row E keeps its flag through the reset above, so this branch is taken when E was already
        // chosen, and the tap turns it off.
        if (binding.llOptionELayout.isSelected) {
            binding.tvOptionELabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionELabel.setTextColor(ContextCompat.getColor(adapter.activity, error))
            option.removeAnswer("E")
            binding.tvOptionE.setTypeface(adapter.pickRegularTypeface(option.e))
            binding.tvOptionELabel.setTypeface(adapter.latoRegular)
            binding.llOptionELayout.setBackgroundResource(defaultBackgroundRes)
            binding.llOptionELayout.isSelected = false
            // Only a single-choice deselection without instant feedback sends false; listener must
            // be non-null in that case, because !! throws on null.
            if (!adapter.showAnswersImmediately && singleChoice) {
                adapter.listener!!.onStateChanged(false)
            }
        } else {
            // Selecting adds "E" and bolds its text with the typeface the adapter picks for
            // option.e.
            option.addAnswer("E")
            binding.tvOptionE.setTypeface(adapter.pickBoldTypeface(option.e))
            binding.llOptionELayout.isSelected = true
            // True is sent on every new selection while answers are not shown at once, so listener
            // must be set in that mode.
            if (!adapter.showAnswersImmediately) {
                adapter.listener!!.onStateChanged(true)
            }
            // In single-choice instant-feedback mode the label keeps its outline background and
            // btnCheck's handler runs at once; in every other case the label is filled and its
            // text turns white.
            if (singleChoice && adapter.showAnswersImmediately) {
                binding.btnCheck.performClick()
            } else {
                binding.tvOptionELabel.setBackgroundResource(DrawableIds.option_circle_bg_filled)
                binding.tvOptionELabel.setTextColor(ContextCompat.getColor(adapter.activity, white))
            }
        }
        if (adapter.listener != null && position != adapter.count - 1) {
            adapter.listener!!
        }
        // The scroll to FOCUS_DOWN goes through adapter.handler and runs about 1000 ms after the
        // click.
        if (adapter.showAnswersImmediately) {
            adapter.handler.postDelayed({ binding.nestedScroll.fullScroll(View.FOCUS_DOWN) }, 1000L)
        }
    }
}
