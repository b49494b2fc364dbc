/*
 * Handles a tap on option D of a flash card slide, working like the B and C listeners but without
 * debug logging. Each tap records "d" with setSlideAnswer and logs an analytics event, then reads
 * selectedState. In toggle mode, D's look and selection flip and "d" is added to or removed from
 * selectedAnswers. In check mode, the other four options are reset. D is then styled, compared
 * with slide.answer and locked in by clearing all option listeners, and any explanation is loaded
 * as HTML into the web view.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.model.FlashCardSlidesRecord
/**
 * holder and slide are the row and record the listener was built for; selectedState picks the
 * mode.
 */
class OptionDClickListener(private val adapter: FlashCardSlidesAdapter, private val position: Int, private val selectedState:Int?, private val holder: FlashCardSlidesAdapter.OptionsViewHolder, private val slide: FlashCardSlidesRecord) : View.OnClickListener {
    override fun onClick(v: View) {
        // Called before any branching, so every tap, including a deselect, stores "d" as the slide
        // answer.
        FlashCardSlidesAdapter.setSlideAnswer(adapter,"d", position)
        adapter.analytics.logEvent("FlashCard_answer_option_click", null)
        val holder = this.holder
        val slide = this.slide
        val boldTypeface = this.adapter.blackLatoTypeface
        val typeface = this.adapter.regularLatoTypeface
        val slideState = selectedState
        val binding = holder.binding
        val context = adapter.activity
        // Null or any value but 1 toggles; 1 grades the answer right away.
        if (slideState == null || slideState != 1) {
            // Toggle the option and track it in the selected answers
            if (binding.optionDContainer.isSelected) {
                // Both toggle paths report the row's layout position to the activity holder, if
                // one is set.
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionDText.typeface = adapter.getRegularTypeface(slide.optionD)
                binding.optionDLabel.typeface = typeface
                binding.optionDLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                binding.optionDContainer.isSelected = false
                // A null selectedAnswers skips the removal; only the view is updated.
                adapter.selectedAnswers?.remove("d")
            } else {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionDText.typeface = adapter.getBoldTypeface(slide.optionD)
                binding.optionDLabel.typeface = boldTypeface
                binding.optionDLabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                binding.optionDContainer.isSelected = true
                adapter.selectedAnswers?.add("d")
            }
        } else {
            // Reset the other options, then check this answer right away
            binding.optionAText.typeface = adapter.getRegularTypeface(slide.optionA)
            binding.optionALabel.typeface = typeface
            binding.optionAContainer.isSelected = false

            binding.optionBText.typeface = adapter.getRegularTypeface(slide.optionB)
            binding.optionBLabel.typeface = typeface
            binding.optionBContainer.isSelected = false

            binding.optionCText.typeface = adapter.getRegularTypeface(slide.optionC)
            binding.optionCLabel.typeface = typeface
            binding.optionCContainer.isSelected = false

            binding.optionEText.typeface = adapter.getRegularTypeface(slide.optionE)
            binding.optionELabel.typeface = typeface
            binding.optionEContainer.isSelected = false

            binding.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionCLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionBLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionELabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            // D's own isSelected is untouched by the reset, so tapping an already selected D in
            // check mode only unmarks it.
            if (binding.optionDContainer.isSelected) {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionDText.typeface = adapter.getRegularTypeface(slide.optionD)
                binding.optionDLabel.typeface = typeface
                binding.optionDContainer.isSelected = false
            } else {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionDText.typeface = adapter.getBoldTypeface(slide.optionD)
                binding.optionDLabel.typeface = boldTypeface
                binding.optionDLabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                binding.optionDContainer.isSelected = true
                // Equal to "d" gives a green border and a right tick. Otherwise D gets a red
                // border and a wrong tick, and the holder highlights the option slide.answer
                // names.
                if(slide.answer == "d"){
                    binding.optionDContainer.background = context.resources.getDrawable(DrawableIds.green_border_new,null)
                    binding.optionDText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickrightoption, 0)
                    FlashCardSlidesAdapter.applyOptionLayout(binding,"d","d")
                }
                else{
                    binding.optionDText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickwrongoption, 0)
                    binding.optionDContainer.background = context.resources.getDrawable(DrawableIds.button_rounded_corner_red_new,null)
                    holder.highlightCorrectOption(slide.answer)
                    FlashCardSlidesAdapter.applyOptionLayout(binding,"d",slide.answer.toString())
                }
                // All five listeners are cleared so the graded row takes no more taps until
                // listeners are set again.
                binding.optionAContainer.setOnClickListener(null)
                binding.optionBContainer.setOnClickListener(null)
                binding.optionCContainer.setOnClickListener(null)
                binding.optionDContainer.setOnClickListener(null)
                binding.optionEContainer.setOnClickListener(null)
                // The panel shows only for non-null, non-empty explanation text, with the answer
                // value in its label.
                if (TextUtils.isEmpty(slide.explanation).not()) {
                    binding.explanationLayout.visibility = View.VISIBLE
                    binding.explanationAd.setVisibility(android.view.View.VISIBLE)
                    binding.explanationText.text = slide.answer
                    // Every img tag gets an inline max-width of 100% so images fit the web view;
                    // <img src="q"> becomes <img style="max-width: 100%" src="q">.
                    val out = slide.explanation?.replace("<img ", "<img style=\"max-width: 100%\" " )
                        ?.replace("\"", "\"" )
                    // The HTML from wrapInLightHtml is loaded as UTF-8, with empty base and
                    // history URLs.
                    binding.explanationWebView.loadDataWithBaseURL(
                        "",
                        adapter.wrapInLightHtml(out),
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                } else {
                    // With no explanation text, the panel is hidden.
                    binding.explanationLayout.visibility = View.GONE
                }
            }
        }
    }
}
