/*
 * Handles a tap on option C of a flash card slide, in the same two modes as the other option
 * listeners. Every tap records "c" through setSlideAnswer, logs an analytics event and writes a
 * debug log. When selectedState is not 1, the tap toggles C's bold, black, selected look and adds
 * or removes "c" in the adapter's selectedAnswers. When it is 1, options A, B, D and E are reset
 * and grayed, and C is marked and graded against slide.answer. The grading turns C green or red,
 * clears all five option listeners and fills the explanation web view when there is text.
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
 * selectedState picks toggle or check mode; position is the adapter position given to
 * setSlideAnswer.
 */
class OptionCClickListener(private val adapter: FlashCardSlidesAdapter, private val position: Int, private val selectedState:Int?, private val holder: FlashCardSlidesAdapter.OptionsViewHolder, private val slide: FlashCardSlidesRecord) : View.OnClickListener {
    override fun onClick(v: View) {
        // holders and recordsBean refer to the same objects as holder and slide but are typed
        // nullable, which is why later reads go through ?. and !!.
        val holders: FlashCardSlidesAdapter.OptionsViewHolder? = holder
        val recordsBean: FlashCardSlidesRecord? = slide
        val boldTypeface = adapter.blackLatoTypeface
        val typeface = adapter.regularLatoTypeface
        val slideState = selectedState
        // This runs unconditionally, so even a tap that deselects C stores "c" as the slide
        // answer.
        FlashCardSlidesAdapter.setSlideAnswer(adapter,"c", position)
        adapter.analytics.logEvent("FlashCard_answer_option_click", null)
        Log.d("option C", "click")
        val context = adapter.activity
        // Only a state of exactly 1 takes the check branch; null and every other value toggle.
        if (slideState == null || slideState != 1) {
            // Toggle the option and track it in the selected answers
            if (holders?.binding!!.optionCContainer.isSelected) {
                // The activity holder, when present, hears about the tap with the row's layout
                // position before the views change.
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition()!!)
                holders?.binding!!.optionCText.typeface = adapter.getRegularTypeface(slide.optionC)
                holders.binding!!.optionCLabel.typeface = typeface
                holders.binding!!.optionCLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                holders.binding!!.optionCContainer.isSelected = false
                // Removing "c" from a null selectedAnswers is skipped silently.
                adapter.selectedAnswers?.remove("c")
            } else {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition()!!)
                holders.binding!!.optionCText.typeface = adapter.getBoldTypeface(slide.optionC)
                holders.binding!!.optionCLabel.typeface = boldTypeface
                holders.binding!!.optionCLabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                holders.binding!!.optionCContainer.isSelected = true
                adapter.selectedAnswers?.add("c")
            }
        } else {
            // Reset the other options, then check this answer right away
            holders?.binding!!.optionAText.typeface = adapter.getRegularTypeface(slide.optionA)
            holders.binding!!.optionALabel.typeface = typeface
            holders.binding!!.optionAContainer.isSelected = false

            holders.binding!!.optionBText.typeface = adapter.getRegularTypeface(slide.optionB)
            holders.binding!!.optionBLabel.typeface = typeface
            holders.binding!!.optionBContainer.isSelected = false

            holders.binding!!.optionDText.typeface = adapter.getRegularTypeface(slide.optionD)
            holders.binding!!.optionDLabel.typeface = typeface
            holders.binding!!.optionDContainer.isSelected = false

            holders.binding!!.optionEText.typeface = adapter.getRegularTypeface(slide.optionE)
            holders.binding!!.optionELabel.typeface = typeface
            holders.binding!!.optionEContainer.isSelected = false

            holders.binding!!.optionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            holders.binding!!.optionBLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            holders.binding!!.optionDLabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            holders.binding!!.optionELabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            // C's own selection is read after the reset, which does not touch C, so a second
            // check-mode tap on a selected C just deselects it.
            if (holders.binding!!.optionCContainer.isSelected) {
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition()!!)
                holders.binding!!.optionCText.typeface = adapter.getRegularTypeface(
                    recordsBean!!.optionC
                )
                holders.binding!!.optionCLabel.typeface = typeface
                holders.binding!!.optionCContainer.isSelected = false
                Log.d("option C", "click selected")
            } else {
                Log.d("option C", "click selected not")
                // Marks C bold, black and selected before grading, so the chosen option is styled
                // whether or not it is right.
                adapter.activityHolder?.onOptionClicked(holder.getLayoutPosition()!!)
                holders.binding!!.optionCText.typeface = adapter.getBoldTypeface(
                    recordsBean!!.optionC
                )
                holders.binding!!.optionCLabel.typeface = boldTypeface
                holders.binding!!.optionCLabel.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                holders.binding!!.optionCContainer.isSelected = true
                // A correct answer of "c" gives a green border and a right tick. Any other value
                // gives a red border and a wrong tick, and asks the holder to highlight the
                // correct option.
                if(slide.answer == "c"){
                    holders.binding!!.optionCContainer.background = context.resources.getDrawable(DrawableIds.green_border_new,null)
                    holders.binding!!.optionCText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickrightoption, 0)
                    FlashCardSlidesAdapter.applyOptionLayout(holders.binding,"c","c")
                    Log.d("option C","green")
                }
                else{
                    holders.binding!!.optionCText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickwrongoption, 0)
                    holders.binding!!.optionCContainer.background = context.resources.getDrawable(DrawableIds.button_rounded_corner_red_new,null)
                    holder.highlightCorrectOption(slide.answer)
                    // applyOptionLayout receives the chosen letter and the answer as a string, so
                    // that it can lay out both options.
                    FlashCardSlidesAdapter.applyOptionLayout(holders.binding,"c",slide.answer.toString())
                    Log.d("option C","red")

                }
                // Dropping every option's listener locks the row after one graded answer.
                holders.binding!!.optionAContainer.setOnClickListener(null)
                holders.binding!!.optionBContainer.setOnClickListener(null)
                holders.binding!!.optionCContainer.setOnClickListener(null)
                holders.binding!!.optionDContainer.setOnClickListener(null)
                holders.binding!!.optionEContainer.setOnClickListener(null)
                // The explanation panel opens only for non-null, non-empty text; the answer value
                // goes in the label above the web view.
                if (!TextUtils.isEmpty(slide.explanation)) {
                    holders.binding!!.explanationLayout.visibility = View.VISIBLE
                    holders.binding!!.explanationAd.setVisibility(android.view.View.VISIBLE)
                    holders.binding!!.explanationText.text = slide.answer
                    // The inline style caps each image at the web view's width; <img src="a">
                    // turns into <img style="max-width: 100%" src="a">.
                    val out = slide.explanation?.replace("<img ", "<img style=\"max-width: 100%\" ")
                        ?.replace("\"", "\"")
                    holders.binding!!.explanationWebView.loadDataWithBaseURL(
                        "",
                        adapter.wrapInLightHtml(out),
                        "text/html; charset=utf-8",
                        "UTF-8",
                        ""
                    )
                } else {
                    // Hiding the panel when there is no explanation keeps a reused row from
                    // showing an older slide's text.
                    holders.binding!!.explanationLayout.visibility = View.GONE
                }
            }
        }
    }
}
