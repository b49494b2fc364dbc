/*
 * Handles a tap on option E of a flash card slide. It records "e" through
 * FlashCardSlidesAdapter.setSlideAnswer and logs an analytics event before touching any view. When
 * answerIndex is 1, options A to D are reset to regular, unselected and gray, and E is toggled. A
 * second tap clears E. A first tap bolds it, colors it green or red against slide.correctAnswer,
 * removes the click listeners of all five options and shows or hides the solution area. Any other
 * answerIndex only toggles E and its letter in the adapter's selectedAnswers set, without judging
 * it.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.model.FlashCardSlidesRecord
class AnswerOptionClickListener(
    private val host: FlashCardSlidesAdapter,
    private val position: Int,
    private val answerIndex: Int?,
    private val holder: FlashCardSlidesAdapter.OptionsViewHolder,
    private val slide: FlashCardSlidesRecord
) : View.OnClickListener {
    /**
     * Fonts, the activity and the selection set all come from the host adapter; the views come
     * from the binding of the holder that created this listener.
     */
    override fun onClick(v: View) {
        val foCon = host
        val h = position
        val answers: Int? = answerIndex
        val binding = holder.binding
        val slide = slide
        FlashCardSlidesAdapter.setSlideAnswer(foCon, "e", h)
        foCon.analytics.logEvent("FlashCard_answer_option_click", null)
        val boldA = foCon.blackLatoTypeface
        val regularA = foCon.regularLatoTypeface
        val activity = foCon.activity
        // A null answerIndex takes the else branch, the same as any value other than 1.
        if (answers != null && answers == 1) {
            // applying layout to matching question
            binding.optionAText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionA)
            binding.optionALabel.typeface = regularA
            binding.optionALayout.isSelected = false
            binding.optionBText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionB)
            binding.optionBLabel.typeface = regularA
            binding.optionBLayout.isSelected = false
            binding.optionCText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionC)
            binding.optionCLabel.typeface = regularA
            binding.optionCLayout.isSelected = false
            binding.optionDText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionD)
            binding.optionDLabel.typeface = regularA
            binding.optionDLayout.isSelected = false
            binding.optionALabel.setTextColor(ContextCompat.getColor(activity, ColorRes.gray))
            binding.optionCLabel.setTextColor(ContextCompat.getColor(activity, ColorRes.gray))
            binding.optionDLabel.setTextColor(ContextCompat.getColor(activity, ColorRes.gray))
            binding.optionBLabel.setTextColor(ContextCompat.getColor(activity, ColorRes.gray))
            // The resets above never touch E, so E's own selected flag still holds the result of
            // the previous tap and decides the toggle.
            if (binding.optionELayout.isSelected) {
                // layout of option
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionEText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionE)
                binding.optionELabel.typeface = regularA
                binding.optionELayout.isSelected = false

            } else {
                // for correct and wrong answer
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionEText.typeface = FlashCardSlidesAdapter.getBoldTypeface(foCon, slide.optionE)
                binding.optionELabel.typeface = boldA
                binding.optionELabel.setTextColor(ContextCompat.getColor(activity, ColorRes.pure_black))
                binding.optionELayout.isSelected = true
                // For example, with correctAnswer "e", option E gets the green border and the
                // right tick. With "b", E gets the red background and the wrong mark, and "b" is
                // passed to highlightCorrectOption and applyOptionLayout.
                if (slide.correctAnswer == "e") {
                    binding.optionELayout.background =
                        ResourcesCompat.getDrawable(activity.resources, DrawableIds.green_border_new, null)
                    binding.optionEText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickrightoption, 0)
                    FlashCardSlidesAdapter.applyOptionLayout(binding, "e", "e")
                } else {
                    binding.optionEText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickwrongoption, 0)
                    binding.optionELayout.background =
                        ResourcesCompat.getDrawable(activity.resources, DrawableIds.button_rounded_corner_red_new, null)
                    holder.highlightCorrectOption(slide.correctAnswer)
                    FlashCardSlidesAdapter.applyOptionLayout(binding, "e", slide.correctAnswer.toString())
                }
                // With every option's listener cleared, no option on this card reacts to a further
                // tap, so the first judged answer stays.
                binding.optionALayout.setOnClickListener(null)
                binding.optionBLayout.setOnClickListener(null)
                binding.optionCLayout.setOnClickListener(null)
                binding.optionDLayout.setOnClickListener(null)
                binding.optionELayout.setOnClickListener(null)
                // TextUtils.isEmpty treats both a null and an empty solution as missing, and
                // either hides the whole solution area.
                if (!TextUtils.isEmpty(slide.solution)) {
                    binding.solutionLayout.visibility = View.VISIBLE
                    binding.solutionHeader.setVisibility(android.view.View.VISIBLE)
                    // Only the correct option's letter is written into the answer text here.
                    binding.correctAnswerText.text = slide.correctAnswer
                } else {
                    binding.solutionLayout.setVisibility(android.view.View.GONE)
                }
            }
        } else {
            // option for partiel matching questions
            if (binding.optionELayout.isSelected) {
                // applying layout on option
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionEText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionE)
                binding.optionELabel.typeface = regularA
                binding.optionELayout.isSelected = false
                // selectedAnswers is nullable; when it is null the toggle still changes the view
                // but records nothing.
                foCon.selectedAnswers?.remove("e")
            } else {
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionEText.typeface = FlashCardSlidesAdapter.getBoldTypeface(foCon, slide.optionE)
                binding.optionELabel.typeface = boldA
                binding.optionELabel.setTextColor(ContextCompat.getColor(activity, ColorRes.pure_black))
                binding.optionELayout.isSelected = true
                foCon.selectedAnswers?.add("e")
            }
        }
    }
}
