/*
 * Handles a tap on option A of a flash card slide. It records "a" through
 * FlashCardSlidesAdapter.setSlideAnswer and logs an analytics event before changing any view. When
 * answerIndex is 1, options B to E are reset to regular, unselected and gray, and A is toggled.
 * Choosing A judges it against slide.correctAnswer, colors it green or red and locks all five
 * options. If a solution exists, it is rendered as HTML in the solution web view. Any other
 * answerIndex only toggles A and keeps the chosen letters in the adapter's selectedAnswers set.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.model.FlashCardSlidesRecord
class OptionAClickListener(
    private val host: FlashCardSlidesAdapter,
    private val position: Int,
    private val answerIndex: Int?,
    private val holder: FlashCardSlidesAdapter.OptionsViewHolder,
    private val slide: FlashCardSlidesRecord
) : View.OnClickListener {
    override fun onClick(v: View) {
        val foCon = host
        val h = position
        val answers: Int? = answerIndex
        val binding = holder.binding
        val slide = slide
        FlashCardSlidesAdapter.setSlideAnswer(foCon, "a", h)
        Log.d("option A", "click")
        foCon.analytics.logEvent("FlashCard_answer_option_click", null)
        val boldA = foCon.blackLatoTypeface
        val regularA = foCon.regularLatoTypeface
        // Colors resolve against the row's own context, while the drawables below come from the
        // host adapter's activity resources.
        val context = binding.rootView.context
        // A null answerIndex falls through to the multi-select branch, as does any value other
        // than 1.
        if (answers != null && answers == 1){
            // applying layout to matching question
            binding.optionBText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionB)
            binding.optionBLabel.typeface = regularA
            binding.optionBLayout.isSelected = false
            binding.optionBLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionCLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionDLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionELabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionCText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionC)
            binding.optionCLabel.typeface = regularA
            binding.optionCLayout.isSelected = false
            binding.optionDText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionD)
            binding.optionDLabel.typeface = regularA
            binding.optionDLayout.isSelected = false
            binding.optionEText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionE)
            binding.optionELabel.typeface = regularA
            binding.optionELayout.isSelected = false
            // The resets above leave A's selected flag untouched, so it tells whether this is a
            // first or a second tap on A.
            if (binding.optionALayout.isSelected) {
                // layout of option
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                // A second tap returns A to its plain look, including the gray label, and leaves
                // the other options reset.
                binding.optionAText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionA)
                binding.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                binding.optionALabel.typeface = regularA
                binding.optionALayout.isSelected = false;
            } else {
                // for correct and wrong answer
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionAText.typeface = FlashCardSlidesAdapter.getBoldTypeface(foCon, slide.optionA)
                binding.optionALabel.typeface = boldA
                binding.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                binding.optionALayout.isSelected = true
                // correctAnswer is compared with the lowercase letter. For example, with "c", A
                // gets the red background and the wrong mark, and "c" is passed to
                // highlightCorrectOption and applyOptionLayout.
                if (slide.correctAnswer == "a") {
                    binding.optionALayout.background =
                        ResourcesCompat.getDrawable(foCon.activity.resources, DrawableIds.green_border_new, null);
                    binding.optionAText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, DrawableIds.ic_tickrightoption, 0
                    )
                    FlashCardSlidesAdapter.applyOptionLayout(binding, "a", "a")
                    Log.d("option A", "green")
                } else {
                    binding.optionAText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, DrawableIds.ic_tickwrongoption, 0
                    )
                    binding.optionALayout.background =
                        ResourcesCompat.getDrawable(foCon.activity.resources, DrawableIds.button_rounded_corner_red_new, null)
                    holder.highlightCorrectOption(slide.correctAnswer)
                    FlashCardSlidesAdapter.applyOptionLayout(binding, "a", slide.correctAnswer.toString())
                    Log.d("option A", "red")
                }
                // Clearing all five listeners means no option on this card reacts after the first
                // judged answer, not even a second tap on A.
                binding.optionALayout.setOnClickListener(null)
                binding.optionBLayout.setOnClickListener(null)
                binding.optionCLayout.setOnClickListener(null)
                binding.optionDLayout.setOnClickListener(null)
                binding.optionELayout.setOnClickListener(null)
                if (!TextUtils.isEmpty(slide.solution)) {
                    binding.solutionLayout.visibility = View.VISIBLE
                    binding.solutionHeader.setVisibility(android.view.View.VISIBLE)
                    binding.correctAnswerText.text = slide.correctAnswer
                    val header = slide.solution
                    // images in the solution are limited to the width of the page
                    val questionSolution = if (header != null) {
                        // For example, <img src="a.png"> becomes <img style="max-width: 100%"
                        // src="a.png">, and every image tag in the solution is rewritten the same
                        // way.
                        Regex("\"").replace(header.replace("<img ", "<img style=\"max-width: 100%\" "), "\"")
                    } else {
                        null
                    }
                    // The rewritten solution passes through wrapSolutionHtml before loading, and
                    // the content is declared as UTF-8 HTML so non-ASCII text in the solution
                    // renders as written.
                    binding.solutionWebView.loadDataWithBaseURL(
                        "",
                        FlashCardSlidesAdapter.wrapSolutionHtml(foCon, questionSolution),
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                } else {
                    binding.solutionLayout.visibility = View.GONE
                }
            }
        }
        else{
            // option for partiel matching questions
            if (binding.optionALayout.isSelected) {
                // applying layout on option
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionAText.typeface = FlashCardSlidesAdapter.getRegularTypeface(foCon, slide.optionA)
                binding.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                binding.optionALabel.typeface = regularA
                binding.optionALayout.isSelected = false;
                // Removing "a" here and adding it below keep the set in step with A's selected
                // flag; when selectedAnswers is null only the view changes.
                foCon.selectedAnswers?.remove("a")
            } else {
                foCon.activityHolder?.onOptionSelected(holder.getLayoutPosition())
                binding.optionAText.typeface = FlashCardSlidesAdapter.getBoldTypeface(foCon, slide.optionA)
                binding.optionALabel.typeface = boldA
                binding.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                binding.optionALayout.isSelected = true
                foCon.selectedAnswers?.add("a")
            }
        }
    }
}
