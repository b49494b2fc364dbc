/*
 * Handles a tap on option B of a flash card slide. It first records "b" as the slide's answer
 * through the adapter and logs an analytics event. It then branches on selectedState. In toggle
 * mode, option B's bold, black, selected look is switched on or off, and "b" is added to or
 * removed from the adapter's selectedAnswers. In check mode, the other options are reset, B is
 * marked and compared with slide.answer at once, every option's listener is removed and any
 * explanation is shown in a web view.
 */
package com.valmerix.adapterk

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.model.FlashCardSlidesRecord
/**
 * position goes to setSlideAnswer and selectedState picks the mode; holder and slide are the row
 * and record this listener was built for.
 */
class OptionBClickListener(private val adapter: FlashCardSlidesAdapter, private val position: Int, private val selectedState:Int?, private val holder: FlashCardSlidesAdapter.OptionsViewHolder, private val slide: FlashCardSlidesRecord) : View.OnClickListener {
    override fun onClick(v: View) {
        // This runs before either branch, so the answer is recorded on every tap, even one that
        // deselects B.
        FlashCardSlidesAdapter.setSlideAnswer(adapter,"b", position)
        adapter.analytics.logEvent("FlashCard_answer_option_click", null)
        val holder = this.holder
        val slide = this.slide
        val boldTypeface = this.adapter.blackLatoTypeface
        val typeface = this.adapter.regularLatoTypeface
        val slideState = this.selectedState
        val binding = holder.binding
        val context = adapter.activity
        // A null state or any value other than 1, such as 0 or 2, gives the toggle branch; only 1
        // checks the answer at once.
        if (slideState == null || slideState != 1) {
            // Toggle the option and track it in the selected answers
            if (binding.optionBContainer.isSelected) {
                // Both toggle paths notify the activity holder, if one is set, with the row's
                // layout position.
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionBText.typeface = adapter.getRegularTypeface(slide.optionB)
                binding.optionBLabel.typeface = typeface
                binding.optionBLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                binding.optionBContainer.isSelected = false
                // When selectedAnswers is null, the set is skipped and only the views change.
                adapter.selectedAnswers?.remove("b")
            } else {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionBText.typeface = adapter.getBoldTypeface(slide.optionB)
                binding.optionBLabel.typeface = boldTypeface
                binding.optionBLabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                binding.optionBContainer.isSelected = true
                adapter.selectedAnswers?.add("b")
            }
        } else {
            // Reset the other options, then check this answer right away
            binding.optionAText.typeface = adapter.getRegularTypeface(slide.optionA)
            binding.optionALabel.typeface = typeface
            binding.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            // Here A's label is grayed above, and C, D and E are grayed together; B's own label is
            // handled below.
            binding.optionCLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionDLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionELabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            binding.optionAContainer.isSelected = false
            binding.optionCText.typeface = adapter.getRegularTypeface(slide.optionC)
            binding.optionCLabel.typeface = typeface
            binding.optionCContainer.isSelected = false
            binding.optionDText.typeface = adapter.getRegularTypeface(slide.optionD)
            binding.optionDLabel.typeface = typeface
            binding.optionDContainer.isSelected = false
            binding.optionEText.typeface = adapter.getRegularTypeface(slide.optionE)
            binding.optionELabel.typeface = typeface
            binding.optionEContainer.isSelected = false

            // The reset above leaves B alone, so isSelected still holds B's earlier state; a B
            // that is already selected is just deselected, with no check or explanation.
            if (binding.optionBContainer.isSelected) {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionBText.typeface = adapter.getRegularTypeface(slide.optionB)
                binding.optionBLabel.typeface = typeface
                binding.optionBLabel.typeface = typeface
                binding.optionBContainer.isSelected = false
            }
            else{
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition())
                binding.optionBText.typeface = adapter.getBoldTypeface(slide.optionB)
                binding.optionBLabel.typeface = boldTypeface
                binding.optionBLabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))

                binding.optionBContainer.isSelected = true
                // A match with the lower-case letter gives a green border and a right tick.
                // Anything else gives a red border and a wrong tick, and asks the holder to
                // highlight the option named by slide.answer.
                if(slide.answer == "b"){
                    binding.optionBContainer.background = context.resources.getDrawable(DrawableIds.green_border_new,null)
                    binding.optionBText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickrightoption, 0)
                    FlashCardSlidesAdapter.applyOptionLayout(binding,"b","b")
                    Log.d("option B","green")
                }
                else{
                    binding.optionBText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickwrongoption, 0)
                    binding.optionBContainer.background = context.resources.getDrawable(DrawableIds.button_rounded_corner_red_new,null)
                    holder.highlightCorrectOption(slide.answer)
                    FlashCardSlidesAdapter.applyOptionLayout(binding,"b",slide.answer.toString())
                    Log.d("option B","red")

                }
                // With every option's listener cleared, further taps on this row do nothing until
                // listeners are set again.
                binding.optionAContainer.setOnClickListener(null)
                binding.optionBContainer.setOnClickListener(null)
                binding.optionCContainer.setOnClickListener(null)
                binding.optionDContainer.setOnClickListener(null)
                binding.optionEContainer.setOnClickListener(null)
                // TextUtils.isEmpty is true for null or "", so the panel shows only when there is
                // explanation text.
                if (!TextUtils.isEmpty(slide.explanation)) {
                    binding.explanationLayout.visibility = View.VISIBLE
                    binding.explanationAd.setVisibility(android.view.View.VISIBLE)
                    // The label shows the answer value, not the explanation.
                    binding.explanationText.text = slide.answer
                    // Adds an inline max-width style to each img tag so images shrink to the web
                    // view's width; for example <img src="x"> becomes <img style="max-width: 100%"
                    // src="x">.
                    val out = slide.explanation?.replace("<img ", "<img style=\"max-width: 100%\" " )
                        ?.replace("\"", "\"" )
                    // Loads the HTML built by wrapInLightHtml as UTF-8, with an empty base URL and
                    // an empty history URL.
                    binding.explanationWebView.loadDataWithBaseURL(
                        "",
                        adapter.wrapInLightHtml(out),
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                } else {
                    // With no explanation, the panel is hidden so a recycled row shows no stale
                    // text.
                    binding.explanationLayout.visibility = View.GONE
                }
            }
        }
    }
}
