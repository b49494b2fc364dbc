/*
 * Toggles option C of a quiz question when its row is tapped, keeping the Question's stored
 * answers and the row's look in step. In single-choice mode it first clears the stored answers and
 * resets rows A, B, D and E to regular type, an unselected state and an outline label before it
 * toggles C; in multi-choice mode the other rows are left as they are. The row's isSelected flag
 * decides whether "C" is added or removed. The adapter's showAnswersImmediately flag chooses
 * between reporting the change through adapter.listener and clicking the check button, followed by
 * a delayed scroll to the bottom.
 */
package com.valmerix.testModule.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question

/**
 * defaultBackgroundRes is the row drawable put back on llOptionCLayout when C is deselected; the
 * adapter supplies typefaces, colours' context, the listener and the handler.
 */
class OptionCClickListener(
    val singleChoice: Boolean,
    val option: Question,
    val binding: ItemQuizBinding,
    val adapter: QuestionPagerAdapter,
    val defaultBackgroundRes: Int,
    val position: Int
) : View.OnClickListener {

    /**
     * Row C is never touched by the single-choice reset, so its isSelected flag still shows the
     * state before this tap; tapping an already chosen C in single-choice mode therefore leaves
     * every row unselected.
     */
    override fun onClick(view: View) {
        val error = ColorRes.black_white
        val white = ColorRes.white_only
        if (singleChoice) {
            option.clearAnswer()
            binding.tvOptionA.setTypeface(adapter.pickRegularTypeface(option.a))
            binding.tvOptionALabel.setTypeface(adapter.latoRegular)
            binding.llOptionALayout.isSelected = false
            binding.tvOptionB.setTypeface(adapter.pickRegularTypeface(option.b))
            binding.tvOptionBLabel.setTypeface(adapter.latoRegular)
            binding.llOptionBLayout.isSelected = false
            binding.tvOptionD.setTypeface(adapter.pickRegularTypeface(option.d))
            binding.tvOptionDLabel.setTypeface(adapter.latoRegular)
            binding.llOptionDLayout.isSelected = false
            binding.tvOptionE.setTypeface(adapter.pickRegularTypeface(option.e))
            binding.tvOptionELabel.setTypeface(adapter.latoRegular)
            binding.llOptionELayout.isSelected = false
            val textView = binding.tvOptionALabel
            val textView2 = binding.tvOptionBLabel
            val textView3 = binding.tvOptionDLabel
            val textView4 = binding.tvOptionELabel
            textView.setBackgroundResource(DrawableIds.option_circle_background)
            textView2.setBackgroundResource(DrawableIds.option_circle_background)
            textView3.setBackgroundResource(DrawableIds.option_circle_background)
            textView4.setBackgroundResource(DrawableIds.option_circle_background)
            textView2.setTextColor(ContextCompat.getColor(adapter.activity, error))
            textView.setTextColor(ContextCompat.getColor(adapter.activity, error))
            textView3.setTextColor(ContextCompat.getColor(adapter.activity, error))
            textView4.setTextColor(ContextCompat.getColor(adapter.activity, error))
        }
        // Deselect path: restores the outline label, regular type and default row background, and
        // drops "C" from the stored answers.
        if (binding.llOptionCLayout.isSelected) {
            binding.tvOptionCLabel.setBackgroundResource(DrawableIds.option_circle_background)
            binding.tvOptionCLabel.setTextColor(ContextCompat.getColor(adapter.activity, error))
            option.removeAnswer("C")
            binding.tvOptionC.setTypeface(adapter.pickRegularTypeface(option.c))
            binding.tvOptionCLabel.setTypeface(adapter.latoRegular)
            binding.llOptionCLayout.setBackgroundResource(defaultBackgroundRes)
            binding.llOptionCLayout.isSelected = false
            // listener is dereferenced with !!, so it must be set whenever showAnswersImmediately
            // is false; deselecting in multi-choice mode sends no update at all.
            if (!adapter.showAnswersImmediately && singleChoice) {
                adapter.listener!!.onStateChanged(false)
            }
        } else {
            option.addAnswer("C")
            binding.tvOptionC.setTypeface(adapter.pickBoldTypeface(option.c))
            binding.llOptionCLayout.isSelected = true
            // Any new selection reports true when answers are not shown at once, in both single-
            // and multi-choice modes.
            if (!adapter.showAnswersImmediately) {
                adapter.listener!!.onStateChanged(true)
            }
            // With instant feedback in single-choice mode the tap goes straight to btnCheck's own
            // click handler, and the label is not filled here; otherwise the label gets the filled
            // circle with white text.
            if (singleChoice && adapter.showAnswersImmediately) {
                binding.btnCheck.performClick()
            } else {
                binding.tvOptionCLabel.setBackgroundResource(DrawableIds.option_circle_bg_filled)
                binding.tvOptionCLabel.setTextColor(ContextCompat.getColor(adapter.activity, white))
            }
        }
        if (adapter.listener != null && position != adapter.count - 1) {
            adapter.listener!!
        }
        // The scroll is posted through adapter.handler, so it runs about 1000 ms after this click
        // returns, once the styling above has been applied.
        if (adapter.showAnswersImmediately) {
            adapter.handler.postDelayed({ binding.nestedScroll.fullScroll(View.FOCUS_DOWN) }, 1000L)
        }
    }
}
