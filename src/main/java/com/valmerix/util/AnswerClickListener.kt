/*
 * Grades one answer to a practice question when it is tapped, then restyles the attempt screen to
 * show the result. The click handler reads the user's stored answer and the question type from the
 * Question and picks one of five grading paths: retryable multiple choice, single-attempt multiple
 * choice, text compared ignoring case, an exact number, or a number within a range. It then
 * recolors the option rows or the answer field, renders the solution HTML into the web view and
 * shows the continue bar. The color and font boxes are read through their element on each click,
 * so the owning screen can change them after construction. Every path ends in the same difficulty
 * code, which shows or hides the level label and its icon.
 */
package com.valmerix.util

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.valmerix.R
import com.valmerix.databinding.AttemptTestBinding
import com.valmerix.datamodels.Question
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

/**
 * Evaluates the answer given to a practice question, marks the options or the answer field
 * accordingly and reveals the solution and the difficulty level.
 */
class AnswerClickListener(
    @JvmField val question: Question,
    @JvmField val binding: AttemptTestBinding,
    @JvmField val correctColor: Ref.IntRef,
    @JvmField val incorrectColor: Ref.IntRef,
    @JvmField val defaultFont: Ref.ObjectRef<Typeface?>,
    @JvmField val option: Int
) : View.OnClickListener {
    /**
     * The tapped view is never read. The grade depends only on what question.getUserAnswer()
     * returns at this moment, so the user's choice has to be written into the Question before this
     * handler runs.
     */
    override fun onClick(view: View) {
        // For the choice types this is a string of option letters, such as "A" or "AC". Types 3 to
        // 5 compare it as a typed entry.
        val str = this.question.getUserAnswer()
        // A type that is missing or not an integer becomes 0. That value matches none of the
        // grading branches, so only the result view and the difficulty label are updated.
        val f = this.question.getType()?.toIntOrNull() ?: 0
        // The event is logged on every click before grading, so each retry on type 1 logs it
        // again.
        FirebaseAnalytics.getInstance(AppUiHelper.appContext).logEvent("VidScr_Practice_question_answer_click", null)
        // Type 1 leaves the result view as it is. Every other value, including unknown types,
        // makes the view visible.
        if (f != 1) {
            this.binding.answerResultView.setVisibility(View.VISIBLE)
        }
        // Local aliases for the binding's views. Each option maps to these views: A to a1select,
        // tvOption3, tvQuestionCircleOption2 and ivEmoji3; B to a2select, tvOption4,
        // tvQuestionCircleOption3 and ivEmoji4; C to a3select, tvOption5, tvQuestionCircleOption4
        // and ivEmoji5; D to a4select, tvQuestionCircleOption, tvQuestionCircleOption5 and
        // ivEmoji; E to a5select, tvOption2, tvQuestionOption5 and ivEmoji2.
        val ivEmoji5 = this.binding.ivEmoji5
        val tvOption5 = this.binding.tvOption5
        val ivEmoji4 = this.binding.ivEmoji4
        val tvOption4 = this.binding.tvOption4
        val ivEmoji3 = this.binding.ivEmoji3
        val tvOption3 = this.binding.tvOption3
        val rlBottom = this.binding.rlBottom
        val llHint = this.binding.llHint
        val tvContinue = this.binding.tvContinue
        val tvQuestionOption5 = this.binding.tvQuestionOption5
        val tvQuestionCircleOption5 = this.binding.tvQuestionCircleOption5
        val tvQuestionCircleOption4 = this.binding.tvQuestionCircleOption4
        val tvQuestionCircleOption3 = this.binding.tvQuestionCircleOption3
        val tvQuestionCircleOption2 = this.binding.tvQuestionCircleOption2
        val wvExplanation = this.binding.wvExplanation
        val llExplanation = this.binding.llExplanation
        val a5select = this.binding.a5select
        val a4select = this.binding.a4select
        val a3select = this.binding.a3select
        val a2select = this.binding.a2select
        val a1select = this.binding.a1select
        val ivEmoji2 = this.binding.ivEmoji2
        val tvOption2 = this.binding.tvOption2
        val ivEmoji = this.binding.ivEmoji
        val tvQuestionCircleOption = this.binding.tvQuestionCircleOption
        val tvEvaluated = this.binding.tvEvaluated
        // The option value is passed to setBackgroundResource for the rows that were not chosen,
        // so it must hold a drawable resource ID rather than an option index.
        val i = this.option
        if (f != 1) {
            if (f != 2) {
                if (f == 3) {
                    // Text answer, compared ignoring case
                    Log.e("cntnt", "2964 click clor")
                    // Nothing is trimmed before comparing. With the answer "Paris", the entry
                    // "paris" gets the green border and "Paris " with a trailing space gets the
                    // red one.
                    tvEvaluated.setBackgroundResource(if (str.equals(this.question.getAnswer(), ignoreCase = true)) R.drawable.green_border else R.drawable.button_rounded_corner_red)
                    // Disabling the field and removing its focus stops the graded entry from being
                    // edited or submitted again.
                    tvEvaluated.setEnabled(false)
                    tvEvaluated.setFocusable(false)
                    // TextUtils.isEmpty is true for both null and "", so a missing solution hides
                    // the whole explanation block instead of loading an empty page.
                    if (!TextUtils.isEmpty(this.question.getSol())) {
                        llExplanation.setVisibility(View.VISIBLE)
                        val sol = this.question.getSol()
                        // Only the exact lowercase prefix "<img " is rewritten to carry max-width
                        // 100%, so those images scale down to the web view width. The result is
                        // wrapped in a page whose body style fixes the text and background colors.
                        val html = "<html><head><style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}</style></head><body>" +
                            androidx.compose.ui.graphics.colorspace.e.l("\"", "compile(...)", sol.replace("<img ", "<img style=\"max-width: 100%\" "), "\"", "replaceAll(...)") +
                            "</body></html>"
                        // An empty base URL and history URL are passed. The MIME type and encoding
                        // both declare UTF-8, so non-ASCII characters in the solution are decoded
                        // correctly.
                        wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
                        wvExplanation.setVisibility(View.VISIBLE)
                    } else {
                        llExplanation.setVisibility(View.GONE)
                    }
                    // The continue label, the hidden hint and the visible bottom bar form the
                    // finished state. The text, number and single-attempt choice paths all end in
                    // this state.
                    tvContinue.setText(R.string.continue1)
                    llHint.setVisibility(View.GONE)
                    rlBottom.setVisibility(View.VISIBLE)
                } else if (f == 4) {
                    // Numeric answer, must match exactly
                    var userValue = 0.0
                    // Both sides are parsed as Double, so an answer of "12.50" and an entry of
                    // "12.5" match. An answer that is not numeric counts as 0.0, and an entry
                    // that is not numeric is marked wrong.
                    val correctValue = if (CommonUtil.isNumeric(this.question.getAnswer())) this.question.getAnswer().toDouble() else 0.0
                    if (CommonUtil.isNumeric(str)) {
                        userValue = str!!.toDouble()
                    }
                    Log.e("cntnt", "2978 click clor")
                    // isNumeric is checked again here because a non-numeric entry is still 0.0.
                    // Without the check, it would match an answer that also fell back to 0.0. For
                    // example, the answer "12.5" with the entry "12.50" goes green.
                    tvEvaluated.setBackgroundResource(if (CommonUtil.isNumeric(str) && userValue == correctValue) R.drawable.green_border else R.drawable.button_rounded_corner_red)
                    tvEvaluated.setEnabled(false)
                    tvEvaluated.setFocusable(false)
                    if (!TextUtils.isEmpty(this.question.getSol())) {
                        llExplanation.setVisibility(View.VISIBLE)
                        val sol = this.question.getSol()
                        val html = "<html><head><style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}</style></head><body>" +
                            androidx.compose.ui.graphics.colorspace.e.l("\"", "compile(...)", sol.replace("<img ", "<img style=\"max-width: 100%\" "), "\"", "replaceAll(...)") +
                            "</body></html>"
                        wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
                        wvExplanation.setVisibility(View.VISIBLE)
                    } else {
                        llExplanation.setVisibility(View.GONE)
                    }
                    tvContinue.setText(R.string.continue1)
                    llHint.setVisibility(View.GONE)
                    rlBottom.setVisibility(View.VISIBLE)
                } else if (f == 5) {
                    // Numeric answer within a range given as "lower,upper"
                    var userValue = 0.0
                    // Trailing empty pieces are dropped after splitting on commas. So "10,20" and
                    // "10,20," both give the bounds 10.0 and 20.0.
                    val bounds = this.question.getAnswer().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val lower = if (CommonUtil.isNumeric(bounds[0])) bounds[0].toDouble() else 0.0
                    // When the answer holds a single value such as "10", the upper bound falls
                    // back to 0.0.
                    val upper = if (bounds.size > 1 && CommonUtil.isNumeric(bounds[1])) bounds[1].toDouble() else 0.0
                    // An entry that is not numeric keeps userValue at 0.0, and that value is then
                    // tested against the range like any other number.
                    if (CommonUtil.isNumeric(str)) {
                        userValue = str!!.toDouble()
                    }
                    Log.e("cntnt", "2999 click clor")
                    // Both ends are inclusive. With the bounds 10 and 20, the entries 10, 15 and
                    // 20 go green and 20.01 goes red.
                    tvEvaluated.setBackgroundResource(if (lower <= userValue && upper >= userValue) R.drawable.green_border else R.drawable.button_rounded_corner_red)
                    tvEvaluated.setEnabled(false)
                    tvEvaluated.setFocusable(false)
                    if (!TextUtils.isEmpty(this.question.getSol())) {
                        llExplanation.setVisibility(View.VISIBLE)
                        val sol = this.question.getSol()
                        val html = "<html><head><style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}</style></head><body>" +
                            androidx.compose.ui.graphics.colorspace.e.l("\"", "compile(...)", sol.replace("<img ", "<img style=\"max-width: 100%\" "), "\"", "replaceAll(...)") +
                            "</body></html>"
                        wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
                        wvExplanation.setVisibility(View.VISIBLE)
                    } else {
                        llExplanation.setVisibility(View.GONE)
                    }
                    tvContinue.setText(R.string.continue1)
                    llHint.setVisibility(View.GONE)
                    rlBottom.setVisibility(View.VISIBLE)
                }
            } else {
                // Multiple choice, single attempt
                Log.e("cntnt", "2896 click clor")
                // On this path the verdict is decided once for the whole answer string. The same
                // border, text color and emoji are then applied to every letter the user picked.
                val border: Int
                val textColor: Int
                val emoji: Int
                // The whole stored answer must equal the user's letters, ignoring case. With the
                // answer "AC", the entry "ac" turns both A and C green. The entry "A" turns only A
                // red, because this path marks only the user's letters and never reveals the
                // correct ones.
                if (str.equals(this.question.getAnswer(), ignoreCase = true)) {
                    border = R.drawable.green_border
                    textColor = correctColor.element
                    emoji = R.string.correct_answer_emoji
                } else {
                    border = R.drawable.button_rounded_corner_red
                    textColor = incorrectColor.element
                    emoji = R.string.your_answer_emoji
                }
                // Each letter test is a substring check that accepts either case, so one string
                // can mark several rows. The user answer must not be null here, or the !! throws.
                if (str!!.contains("A") || str.contains("a")) {
                    // The circle is green exactly when textColor came from the correct color box.
                    // Otherwise it is red.
                    if (textColor == correctColor.element) {
                        tvQuestionCircleOption2.setBackgroundResource(R.drawable.option_circle_green_bg)
                    } else {
                        tvQuestionCircleOption2.setBackgroundResource(R.drawable.option_circle_red_bg)
                    }
                    a1select.setBackgroundResource(border)
                    val optionText = this.question.getA()
                    // Both fonts are loaded from assets for each marked row. Roboto Bold is chosen
                    // when the option text contains a <sub> tag, and Lato Bold otherwise.
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption3.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption3.setTextColor(textColor)
                    tvQuestionCircleOption2.setTypeface(defaultFont.element)
                    tvQuestionCircleOption2.setTextColor(textColor)
                    // Marking the row as selected lets its background drawable show the selected
                    // state alongside the new border.
                    a1select.setSelected(true)
                    // The emoji string is the correct-answer one on a right answer and the
                    // your-answer one on a wrong answer, so the picked row is labelled with the
                    // verdict.
                    ivEmoji3.setText(emoji)
                    ivEmoji3.setVisibility(View.VISIBLE)
                }
                if (str.contains("B") || str.contains("b")) {
                    if (textColor == correctColor.element) {
                        tvQuestionCircleOption3.setBackgroundResource(R.drawable.option_circle_green_bg)
                    } else {
                        tvQuestionCircleOption3.setBackgroundResource(R.drawable.option_circle_red_bg)
                    }
                    a2select.setBackgroundResource(border)
                    val optionText = this.question.getB()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption4.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption4.setTextColor(textColor)
                    tvQuestionCircleOption3.setTypeface(defaultFont.element)
                    tvQuestionCircleOption3.setTextColor(textColor)
                    a2select.setSelected(true)
                    ivEmoji4.setText(emoji)
                    ivEmoji4.setVisibility(View.VISIBLE)
                }
                if (str.contains("C") || str.contains("c")) {
                    if (textColor == correctColor.element) {
                        tvQuestionCircleOption4.setBackgroundResource(R.drawable.option_circle_green_bg)
                    } else {
                        tvQuestionCircleOption4.setBackgroundResource(R.drawable.option_circle_red_bg)
                    }
                    a3select.setBackgroundResource(border)
                    val optionText = this.question.getC()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption5.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption5.setTextColor(textColor)
                    tvQuestionCircleOption4.setTypeface(defaultFont.element)
                    tvQuestionCircleOption4.setTextColor(textColor)
                    a3select.setSelected(true)
                    ivEmoji5.setText(emoji)
                    ivEmoji5.setVisibility(View.VISIBLE)
                }
                if (str.contains("D") || str.contains("d")) {
                    if (textColor == correctColor.element) {
                        tvQuestionCircleOption5.setBackgroundResource(R.drawable.option_circle_green_bg)
                    } else {
                        tvQuestionCircleOption5.setBackgroundResource(R.drawable.option_circle_red_bg)
                    }
                    a4select.setBackgroundResource(border)
                    val optionText = this.question.getD()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvQuestionCircleOption.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvQuestionCircleOption.setTextColor(textColor)
                    tvQuestionCircleOption5.setTypeface(defaultFont.element)
                    tvQuestionCircleOption5.setTextColor(textColor)
                    a4select.setSelected(true)
                    ivEmoji.setText(emoji)
                    ivEmoji.setVisibility(View.VISIBLE)
                }
                if (str.contains("E") || str.contains("e")) {
                    if (textColor == correctColor.element) {
                        tvQuestionOption5.setBackgroundResource(R.drawable.option_circle_green_bg)
                    } else {
                        tvQuestionOption5.setBackgroundResource(R.drawable.option_circle_red_bg)
                    }
                    a5select.setBackgroundResource(border)
                    val optionText = this.question.getE()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption2.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption2.setTextColor(textColor)
                    tvQuestionOption5.setTypeface(defaultFont.element)
                    tvQuestionOption5.setTextColor(textColor)
                    a5select.setSelected(true)
                    ivEmoji2.setText(emoji)
                    ivEmoji2.setVisibility(View.VISIBLE)
                }
                // Removing the listeners from all five rows ends the single attempt. Later taps on
                // the options no longer run any click handler, so the marking cannot be redone.
                a1select.setOnClickListener(null as View.OnClickListener?)
                a2select.setOnClickListener(null as View.OnClickListener?)
                a3select.setOnClickListener(null as View.OnClickListener?)
                a4select.setOnClickListener(null as View.OnClickListener?)
                a5select.setOnClickListener(null as View.OnClickListener?)
                if (!TextUtils.isEmpty(this.question.getSol())) {
                    llExplanation.setVisibility(View.VISIBLE)
                    val sol = this.question.getSol()
                    val html = "<html><head><style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}</style></head><body>" +
                        androidx.compose.ui.graphics.colorspace.e.l("\"", "compile(...)", sol.replace("<img ", "<img style=\"max-width: 100%\" "), "\"", "replaceAll(...)") +
                        "</body></html>"
                    wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
                    wvExplanation.setVisibility(View.VISIBLE)
                } else {
                    llExplanation.setVisibility(View.GONE)
                }
                tvContinue.setText(R.string.continue1)
                llHint.setVisibility(View.GONE)
                rlBottom.setVisibility(View.VISIBLE)
            }
        } else {
            // Multiple choice that can be retried until the right option is picked
            this.binding.tvFeedbackA.setText("Incorrect Answer")
            this.binding.tvFeedbackB.setText("Incorrect Answer")
            this.binding.tvFeedbackC.setText("Incorrect Answer")
            this.binding.tvFeedbackD.setText("Incorrect Answer")
            this.binding.tvFeedbackE.setText("Incorrect Answer")
            val emoji: Int
            val isWrong: Boolean
            val textColor: Int
            val border: Int
            // A correct answer finishes the question: the explanation and continue bar appear and
            // the rows stop listening.
            if (str.equals(this.question.getAnswer(), ignoreCase = true)) {
                border = R.drawable.green_border
                textColor = correctColor.element
                emoji = R.string.correct_answer_emoji
                if (!TextUtils.isEmpty(this.question.getSol())) {
                    llExplanation.setVisibility(View.VISIBLE)
                    val sol = this.question.getSol()
                    val html = "<html><head><style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}</style></head><body>" +
                        androidx.compose.ui.graphics.colorspace.e.l("\"", "compile(...)", sol.replace("<img ", "<img style=\"max-width: 100%\" "), "\"", "replaceAll(...)") +
                        "</body></html>"
                    wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
                    wvExplanation.setVisibility(View.VISIBLE)
                } else {
                    llExplanation.setVisibility(View.GONE)
                }
                tvContinue.setText(R.string.continue1)
                llHint.setVisibility(View.GONE)
                rlBottom.setVisibility(View.VISIBLE)
                a1select.setOnClickListener(null as View.OnClickListener?)
                a2select.setOnClickListener(null as View.OnClickListener?)
                a3select.setOnClickListener(null as View.OnClickListener?)
                a4select.setOnClickListener(null as View.OnClickListener?)
                a5select.setOnClickListener(null as View.OnClickListener?)
                // isWrong drives the per-letter blocks below. When it is false, the chosen row is
                // marked green. When it is true, the row's feedback text is shown instead.
                isWrong = false
            } else {
                // An empty answer counts as giving up. It ends the question the same way a correct
                // one does, and the block further down then reveals the stored answer in green.
                if (str!!.length == 0) {
                    border = R.drawable.button_rounded_corner_red
                    textColor = incorrectColor.element
                    emoji = R.string.your_answer_emoji
                    if (!TextUtils.isEmpty(this.question.getSol())) {
                        llExplanation.setVisibility(View.VISIBLE)
                        val sol = this.question.getSol()
                        val html = "<html><head><style type=\"text/css\">body{color: #000; background-color: #F7FCFF;}</style></head><body>" +
                            androidx.compose.ui.graphics.colorspace.e.l("\"", "compile(...)", sol.replace("<img ", "<img style=\"max-width: 100%\" "), "\"", "replaceAll(...)") +
                            "</body></html>"
                        wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
                        wvExplanation.setVisibility(View.VISIBLE)
                    } else {
                        llExplanation.setVisibility(View.GONE)
                    }
                    tvContinue.setText(R.string.continue1)
                    llHint.setVisibility(View.GONE)
                    rlBottom.setVisibility(View.VISIBLE)
                    a1select.setOnClickListener(null as View.OnClickListener?)
                    a2select.setOnClickListener(null as View.OnClickListener?)
                    a3select.setOnClickListener(null as View.OnClickListener?)
                    a4select.setOnClickListener(null as View.OnClickListener?)
                    a5select.setOnClickListener(null as View.OnClickListener?)
                } else {
                    // A non-empty wrong answer only picks the red values. No layout changes and
                    // the row listeners stay attached, so the user can tap another option.
                    border = R.drawable.button_rounded_corner_red
                    textColor = incorrectColor.element
                    emoji = R.string.your_answer_emoji
                }
                isWrong = true
            }
            // Only uppercase letters are matched on this path, while the single-attempt path also
            // accepts lowercase. The user answer must not be null, or the !! throws.
            val containsA = str!!.contains("A")
            // When the answer is correct, the chosen row gets the border and every other row gets
            // the option background and is deselected. This clears marks left by earlier wrong
            // tries.
            if (containsA && !isWrong) {
                tvQuestionCircleOption2.setBackgroundResource(R.drawable.option_circle_green_bg)
                a1select.setBackgroundResource(border)
                val optionText = this.question.getA()
                val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                tvOption3.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                tvOption3.setTextColor(textColor)
                tvQuestionCircleOption2.setTypeface(defaultFont.element)
                // a1select is cast to TapAwareLinearLayout here, so that row must have this type
                // in the layout or the cast throws. The same holds for the other rows in the
                // blocks below.
                androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption2, a1select as TapAwareLinearLayout, true)
                a2select.setBackgroundResource(i)
                a3select.setBackgroundResource(i)
                a4select.setBackgroundResource(i)
                a5select.setBackgroundResource(i)
                a2select.setSelected(false)
                a3select.setSelected(false)
                a4select.setSelected(false)
                a5select.setSelected(false)
                ivEmoji3.setText(emoji)
                ivEmoji3.setVisibility(View.VISIBLE)
            } else if (str.contains("A")) {
                // A wrong letter shows only this row's feedback text. Its border, colors and emoji
                // are left as they were.
                this.binding.tvFeedbackA.setText("Incorrect, Try again")
                this.binding.tvFeedbackA.setVisibility(View.VISIBLE)
            }
            if (str.contains("B") && !isWrong) {
                tvQuestionCircleOption3.setBackgroundResource(R.drawable.option_circle_green_bg)
                a2select.setBackgroundResource(border)
                val optionText = this.question.getB()
                val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                tvOption4.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                tvOption4.setTextColor(textColor)
                tvQuestionCircleOption3.setTypeface(defaultFont.element)
                androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption3, a2select as TapAwareLinearLayout, true)
                a1select.setBackgroundResource(i)
                a3select.setBackgroundResource(i)
                a4select.setBackgroundResource(i)
                a5select.setBackgroundResource(i)
                a1select.setSelected(false)
                a3select.setSelected(false)
                a4select.setSelected(false)
                a5select.setSelected(false)
                ivEmoji4.setText(emoji)
                ivEmoji4.setVisibility(View.VISIBLE)
            } else if (str.contains("B")) {
                this.binding.tvFeedbackB.setText("Incorrect, Try again")
                this.binding.tvFeedbackB.setVisibility(View.VISIBLE)
            }
            if (str.contains("C") && !isWrong) {
                tvQuestionCircleOption4.setBackgroundResource(R.drawable.option_circle_green_bg)
                a3select.setBackgroundResource(border)
                val optionText = this.question.getC()
                val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                tvOption5.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                tvOption5.setTextColor(textColor)
                tvQuestionCircleOption4.setTypeface(defaultFont.element)
                androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption4, a3select as TapAwareLinearLayout, true)
                a1select.setBackgroundResource(i)
                a2select.setBackgroundResource(i)
                a4select.setBackgroundResource(i)
                a5select.setBackgroundResource(i)
                a1select.setSelected(false)
                a2select.setSelected(false)
                a4select.setSelected(false)
                a5select.setSelected(false)
                ivEmoji5.setText(emoji)
                ivEmoji5.setVisibility(View.VISIBLE)
            } else if (str.contains("C")) {
                this.binding.tvFeedbackC.setText("Incorrect, Try again")
                this.binding.tvFeedbackC.setVisibility(View.VISIBLE)
            }
            if (str.contains("D") && !isWrong) {
                tvQuestionCircleOption5.setBackgroundResource(R.drawable.option_circle_green_bg)
                a4select.setBackgroundResource(border)
                val optionText = this.question.getD()
                val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                tvQuestionCircleOption.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                tvQuestionCircleOption.setTextColor(textColor)
                tvQuestionCircleOption5.setTypeface(defaultFont.element)
                androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption5, a4select as TapAwareLinearLayout, true)
                a1select.setBackgroundResource(i)
                a2select.setBackgroundResource(i)
                a3select.setBackgroundResource(i)
                a5select.setBackgroundResource(i)
                a1select.setSelected(false)
                a2select.setSelected(false)
                a3select.setSelected(false)
                a5select.setSelected(false)
                ivEmoji.setText(emoji)
                ivEmoji.setVisibility(View.VISIBLE)
            } else if (str.contains("D")) {
                this.binding.tvFeedbackD.setText("Incorrect, Try again")
                this.binding.tvFeedbackD.setVisibility(View.VISIBLE)
            }
            if (str.contains("E") && !isWrong) {
                tvQuestionOption5.setBackgroundResource(R.drawable.option_circle_green_bg)
                a5select.setBackgroundResource(border)
                val optionText = this.question.getE()
                val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                tvOption2.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                tvOption2.setTextColor(textColor)
                tvQuestionOption5.setTypeface(defaultFont.element)
                androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionOption5, a5select as TapAwareLinearLayout, true)
                a1select.setBackgroundResource(i)
                a2select.setBackgroundResource(i)
                a3select.setBackgroundResource(i)
                a4select.setBackgroundResource(i)
                a1select.setSelected(false)
                a2select.setSelected(false)
                a3select.setSelected(false)
                a4select.setSelected(false)
                ivEmoji2.setText(emoji)
                ivEmoji2.setVisibility(View.VISIBLE)
            } else if (str.contains("E")) {
                this.binding.tvFeedbackE.setText("Incorrect, Try again")
                this.binding.tvFeedbackE.setVisibility(View.VISIBLE)
            }
            // Nothing was chosen: reveal the correct option
            if (isWrong && str.length == 0) {
                // The stored answer is used here because the user's string is empty. Every letter
                // it contains, in either case, is marked with the green border, the correct color
                // and the correct emoji. The answer must not be null, or the !! throws.
                val answer = this.question.getAnswer()
                val correctBorder = R.drawable.green_border
                val correctTextColor = correctColor.element
                val correctEmoji = R.string.correct_answer_emoji
                if (answer!!.contains("A") || answer.contains("a")) {
                    tvQuestionCircleOption2.setBackgroundResource(R.drawable.option_circle_green_bg)
                    a1select.setBackgroundResource(correctBorder)
                    val optionText = this.question.getA()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption3.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption3.setTextColor(correctTextColor)
                    tvQuestionCircleOption2.setTypeface(defaultFont.element)
                    androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption2, a1select as TapAwareLinearLayout, true)
                    // With several correct letters, each later block resets the border and
                    // selection of the earlier rows. Their circle, text color and emoji stay as
                    // set.
                    a2select.setBackgroundResource(i)
                    a3select.setBackgroundResource(i)
                    a4select.setBackgroundResource(i)
                    a5select.setBackgroundResource(i)
                    a2select.setSelected(false)
                    a3select.setSelected(false)
                    a4select.setSelected(false)
                    a5select.setSelected(false)
                    ivEmoji3.setText(correctEmoji)
                    ivEmoji3.setVisibility(View.VISIBLE)
                }
                if (answer.contains("B") || answer.contains("b")) {
                    tvQuestionCircleOption3.setBackgroundResource(R.drawable.option_circle_green_bg)
                    a2select.setBackgroundResource(correctBorder)
                    val optionText = this.question.getB()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption4.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption4.setTextColor(correctTextColor)
                    tvQuestionCircleOption3.setTypeface(defaultFont.element)
                    androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption3, a2select as TapAwareLinearLayout, true)
                    a1select.setBackgroundResource(i)
                    a3select.setBackgroundResource(i)
                    a4select.setBackgroundResource(i)
                    a5select.setBackgroundResource(i)
                    a1select.setSelected(false)
                    a3select.setSelected(false)
                    a4select.setSelected(false)
                    a5select.setSelected(false)
                    ivEmoji4.setText(correctEmoji)
                    ivEmoji4.setVisibility(View.VISIBLE)
                }
                if (answer.contains("C") || answer.contains("c")) {
                    tvQuestionCircleOption4.setBackgroundResource(R.drawable.option_circle_green_bg)
                    a3select.setBackgroundResource(correctBorder)
                    val optionText = this.question.getC()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption5.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption5.setTextColor(correctTextColor)
                    tvQuestionCircleOption4.setTypeface(defaultFont.element)
                    androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption4, a3select as TapAwareLinearLayout, true)
                    a1select.setBackgroundResource(i)
                    a2select.setBackgroundResource(i)
                    a4select.setBackgroundResource(i)
                    a5select.setBackgroundResource(i)
                    a1select.setSelected(false)
                    a2select.setSelected(false)
                    a4select.setSelected(false)
                    a5select.setSelected(false)
                    ivEmoji5.setText(correctEmoji)
                    ivEmoji5.setVisibility(View.VISIBLE)
                }
                if (answer.contains("D") || answer.contains("d")) {
                    tvQuestionCircleOption5.setBackgroundResource(R.drawable.option_circle_green_bg)
                    a4select.setBackgroundResource(correctBorder)
                    val optionText = this.question.getD()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvQuestionCircleOption.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvQuestionCircleOption.setTextColor(correctTextColor)
                    tvQuestionCircleOption5.setTypeface(defaultFont.element)
                    androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionCircleOption5, a4select as TapAwareLinearLayout, true)
                    a1select.setBackgroundResource(i)
                    a2select.setBackgroundResource(i)
                    a3select.setBackgroundResource(i)
                    a5select.setBackgroundResource(i)
                    a1select.setSelected(false)
                    a2select.setSelected(false)
                    a3select.setSelected(false)
                    a5select.setSelected(false)
                    ivEmoji.setText(correctEmoji)
                    ivEmoji.setVisibility(View.VISIBLE)
                }
                if (answer.contains("E") || answer.contains("e")) {
                    tvQuestionOption5.setBackgroundResource(R.drawable.option_circle_green_bg)
                    a5select.setBackgroundResource(correctBorder)
                    val optionText = this.question.getE()
                    val latoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/lato_bold.ttf")
                    val robotoBold = Typeface.createFromAsset(AppUiHelper.appContext.getAssets(), "fonts/roboto_bold.ttf")
                    tvOption2.setTypeface(if (!TextUtils.isEmpty(optionText) && optionText.contains("<sub>")) robotoBold else latoBold)
                    tvOption2.setTextColor(correctTextColor)
                    tvQuestionOption5.setTypeface(defaultFont.element)
                    androidx.compose.animation.a.i(AppUiHelper.appContext, R.color.white, tvQuestionOption5, a5select as TapAwareLinearLayout, true)
                    a1select.setBackgroundResource(i)
                    a2select.setBackgroundResource(i)
                    a3select.setBackgroundResource(i)
                    a4select.setBackgroundResource(i)
                    a1select.setSelected(false)
                    a2select.setSelected(false)
                    a3select.setSelected(false)
                    a4select.setSelected(false)
                    ivEmoji2.setText(correctEmoji)
                    ivEmoji2.setVisibility(View.VISIBLE)
                }
            }
        }
        // This runs after every grading path, including unknown types. A difficulty of 0 skips the
        // label and falls through to hide it at the end.
        val difficulty = this.question.getDifficulty()
        val tvDifficulty = this.binding.tvDifficulty
        if (difficulty != 0) {
            tvDifficulty.setVisibility(View.VISIBLE)
            // The label text comes from CommonUtil.getDifficultyLabel for any non-zero value, even
            // one with no matching icon below.
            tvDifficulty.setText(CommonUtil.getDifficultyLabel(this.question.getDifficulty()))
            val t = this.question.getDifficulty()
            // Levels 1, 2 and 3 set the easy, medium and hard icons at the start of the label. Any
            // other non-zero value shows the label and leaves the start icon unchanged.
            if (t == 1) {
                tvDifficulty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_easy, 0, 0, 0)
                // Each branch returns, so the hide at the end runs only when the difficulty is 0.
                return
            } else if (t == 2) {
                tvDifficulty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_medium, 0, 0, 0)
                return
            } else {
                if (t != 3) {
                    return
                }
                tvDifficulty.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_hard, 0, 0, 0)
                return
            }
        }
        // Hiding the label when the difficulty is 0 clears one that may have been shown before on
        // this view.
        tvDifficulty.setVisibility(View.GONE)
    }
}
