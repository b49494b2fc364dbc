/*
 * Grades the answer held by a Question when the user commits it, then repaints that question's
 * card to show the result. onClick first stops the countdown kept on QuestionPagerAdapter and
 * recolors the bottom bar. Then, only if userAnswer is non-empty, it branches on questionType.
 * Types 1 and 2 compare option-letter strings and color the five option rows; type 3 compares
 * trimmed text, type 4 compares numbers and type 5 tests a numeric range, these three coloring
 * etAnswer. The grading branches write score and state into the Question, update the adapter's
 * streak counters and pass wrong answers to testViewModel outside read-only mode. The solution,
 * report and difficulty views are set last from adapter flags. The listener keeps no state of its
 * own.
 */
package com.valmerix.testModule.adapters

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.text.font.H
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.RawRes
import com.valmerix.StringRes
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question
import java.util.regex.Pattern

/**
 * Built per question card. question supplies userAnswer, answer, marks, negative and questionType.
 * quizViewModel is typed as QuestionPagerAdapter and holds the timer, streak counters, option
 * colors, mode flags and callbacks shared by all cards. binding is the card whose views are
 * changed. defaultBackground is the drawable resource put back on unchosen rows in type 1.
 */
class AnswerClickListener(
    val question: Question,
    val quizViewModel: QuestionPagerAdapter,
    val binding: ItemQuizBinding,
    val defaultBackground: Int
) : View.OnClickListener {

    /**
     * The timer stop and bottom-bar color at the top run on every click. Grading and all later
     * view changes happen only when userAnswer is non-empty, so a tap with nothing entered just
     * ends the countdown.
     */
    override fun onClick(view: View) {
        val userAnswer = question.userAnswer

        // Stops the shared timer when one exists and clears the adapter's reference, so no stale
        // timer stays attached after the answer; run is skipped when the field is null.
        quizViewModel.countDownTimer?.run {
            cancel()
            quizViewModel.countDownTimer = null
        }
        // The stored remaining time is reset to the text "0" together with hiding the timer view
        // below.
        quizViewModel.lastCountdownValue = "0"
        binding.tvCountDownTimer.visibility = View.GONE
        val isReadonly = quizViewModel.isReadOnly
        // Review and read-only modes color the bottom bar with top_notch_icon, normal play with
        // screen_bg_white; this runs even when no answer was given.
        binding.llBottomBlueBg.setBackgroundColor(
            if (quizViewModel.isReviewScreen || isReadonly)
                ContextCompat.getColor(quizViewModel.activity, ColorRes.top_notch_icon)
            else ContextCompat.getColor(quizViewModel.activity, ColorRes.screen_bg_white)
        )
        question.userAnswer
        // TextUtils.isEmpty is true for both null and "", so either value skips all grading and
        // every view change below.
        if (!TextUtils.isEmpty(userAnswer)) {
            val btnCheck = binding.btnCheck
            val llPracticeButtonLayout = binding.llPracticeButtonLayout
            val llOneTimeButtonLayout = binding.llOneTimeButtonLayout
            // Once an answer is graded the check button is replaced by the practice button row,
            // and the one-time row is hidden.
            btnCheck.visibility = View.GONE
            llPracticeButtonLayout.visibility = View.VISIBLE
            llOneTimeButtonLayout.visibility = View.GONE
            val questionType = question.questionType
            // Type 1 shows its result only on the option rows. Every other value shows the
            // llAnswer panel, including types outside 1 to 5 that the when below leaves ungraded.
            if (questionType != 1) {
                binding.llAnswer.visibility = View.VISIBLE
            }
            // testViewModel is used only through addQuestionPrepared on wrong answers outside
            // read-only mode and, in type 1, questionMap.remove on a correct read-only answer.
            val viewModel = quizViewModel.testViewModel
            // Called before the answer is compared, so the listener hears of the answer without
            // its result; skipped when no listener is set.
            quizViewModel.listener?.onAnswered()
            // These are color values passed straight to setTextColor or H.o, not resource ids.
            val greenColor = quizViewModel.greenOptionColor
            val redColor = quizViewModel.redOptionColor
            val whiteColor = quizViewModel.whiteOptionColor
            // Declared without a value; both paths of the type 1 and type 2 comparisons assign all
            // three, while types 3 to 5 use their own colorEt instead.
            val emoji: Int
            val optionState: Int
            val colorResult: Int
            // Naming trap: tvOptionA1 to tvOptionC1 and tvOptionD, tvOptionE hold the letter-label
            // views. The option text is tvOptionA to tvOptionC for A to C, and is read directly as
            // binding.tvOptionD and binding.tvOptionE for D and E.
            val tvOptionC = binding.tvOptionC
            val tvOptionBStatus = binding.tvOptionBStatus
            val tvOptionB = binding.tvOptionB
            val tvOptionAStatus = binding.tvOptionAStatus
            val tvOptionA = binding.tvOptionA
            val tvOptionE = binding.tvOptionELabel
            val tvOptionD = binding.tvOptionDLabel
            val tvOptionC1 = binding.tvOptionCLabel
            val tvOptionB1 = binding.tvOptionBLabel
            val tvOptionA1 = binding.tvOptionALabel
            val llOptionE = binding.llOptionELayout
            val llOptionD = binding.llOptionDLayout
            val llOptionC = binding.llOptionCLayout
            val llOptionB = binding.llOptionBLayout
            val llOptionA = binding.llOptionALayout
            // Question state: 5 = answered correctly, 55 = answered wrong; a correct state is never overwritten
            when (questionType) {
                // Type 1: the chosen row is painted green or red, and on a wrong answer the rows
                // named in the key are painted green as well.
                1 -> {
                    val answeredWrong: Boolean
                    // equals compares whole strings ignoring case, so "b" matches key "B", but a
                    // partial match such as "A" against key "AB" counts as wrong.
                    if (userAnswer.equals(question.answer, ignoreCase = true)) {
                        // Plays the correct-answer sound at 0.2 relative volume. The player
                        // releases itself when playback completes, so nothing here keeps a
                        // reference to it.
                        MediaPlayer.create(quizViewModel.activity, RawRes.correct_1)
                            .apply {
                                setVolume(0.2f, 0.2f)
                                setOnCompletionListener { player -> player.release() }
                                start()
                            }
                        quizViewModel.correctStreak++
                        optionState = DrawableIds.green_border
                        emoji = StringRes.correct_answer_emoji
                        // Example: a state of 55 left by an earlier wrong try becomes 5 here, and
                        // a 5 stays 5.
                        if (question.state != 5) {
                            question.state = 5
                        }
                        quizViewModel.showStreakToast(question)
                        // Only in read-only mode does a correct type 1 answer drop its questionId
                        // from questionMap; the wrong path below adds the question only outside
                        // read-only mode.
                        if (isReadonly) {
                            viewModel.questionMap.remove(question.questionId)
                        }
                        // The score is the full marks on a correct answer and minus negative on a
                        // wrong one; for marks 4 and negative 1 this stores 4.0 or -1.0.
                        question.setScore(question.marks.toDouble())
                        colorResult = greenColor
                        answeredWrong = false
                    } else {
                        quizViewModel.correctStreak = 0
                        optionState = DrawableIds.button_rounded_corner_red
                        emoji = StringRes.your_answer_emoji
                        if (!isReadonly) {
                            viewModel.addQuestionPrepared(question)
                        }
                        question.setScore(0 - question.negative.toDouble())
                        // A correct earlier state wins: 55 is written only when the state is
                        // neither 5 nor already 55.
                        if (question.state != 5 && question.state != 55) {
                            question.state = 55
                        }
                        colorResult = redColor
                        answeredWrong = true
                    }
                    // Rows are matched by uppercase letters in userAnswer. Each matched block
                    // resets the other four rows to defaultBackground and unselects them. The
                    // blocks run from A to E, so for a value such as "AC" the C block runs last
                    // and leaves only C bordered and selected.
                    if (userAnswer.contains("A")) {
                        llOptionA.setBackgroundResource(optionState)
                        H.o(
                            tvOptionA,
                            quizViewModel.pickBoldTypeface(question.a),
                            colorResult,
                            tvOptionA1,
                            whiteColor
                        )
                        // The letter circle follows the result color: red for a wrong answer,
                        // green otherwise.
                        if (colorResult == redColor) {
                            tvOptionA1.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionA1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionA.isSelected = true
                        llOptionB.setBackgroundResource(defaultBackground)
                        llOptionC.setBackgroundResource(defaultBackground)
                        llOptionD.setBackgroundResource(defaultBackground)
                        llOptionE.setBackgroundResource(defaultBackground)
                        llOptionB.isSelected = false
                        llOptionC.isSelected = false
                        llOptionD.isSelected = false
                        llOptionE.isSelected = false
                        tvOptionAStatus.setText(emoji)
                        tvOptionAStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("B")) {
                        llOptionB.setBackgroundResource(optionState)
                        H.o(
                            tvOptionB,
                            quizViewModel.pickBoldTypeface(question.b),
                            colorResult,
                            tvOptionB1,
                            whiteColor
                        )
                        if (colorResult == redColor) {
                            tvOptionB1.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionB1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionB.isSelected = true
                        llOptionA.setBackgroundResource(defaultBackground)
                        llOptionC.setBackgroundResource(defaultBackground)
                        llOptionD.setBackgroundResource(defaultBackground)
                        llOptionE.setBackgroundResource(defaultBackground)
                        llOptionA.isSelected = false
                        llOptionC.isSelected = false
                        llOptionD.isSelected = false
                        llOptionE.isSelected = false
                        tvOptionBStatus.setText(emoji)
                        tvOptionBStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("C")) {
                        llOptionC.setBackgroundResource(optionState)
                        H.o(
                            tvOptionC,
                            quizViewModel.pickBoldTypeface(question.c),
                            colorResult,
                            tvOptionC1,
                            whiteColor
                        )
                        llOptionC.isSelected = true
                        if (colorResult == redColor) {
                            tvOptionC1.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionC1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionA.setBackgroundResource(defaultBackground)
                        llOptionB.setBackgroundResource(defaultBackground)
                        llOptionD.setBackgroundResource(defaultBackground)
                        llOptionE.setBackgroundResource(defaultBackground)
                        llOptionA.isSelected = false
                        llOptionB.isSelected = false
                        llOptionD.isSelected = false
                        llOptionE.isSelected = false
                        binding.tvOptionCStatus.setText(emoji)
                        binding.tvOptionCStatus.visibility = View.VISIBLE
                    }
                    // For D and E, the option text gets the typeface from pickBoldTypeface and the
                    // result color directly, and the letter label is set to whiteColor.
                    if (userAnswer.contains("D")) {
                        llOptionD.setBackgroundResource(optionState)
                        binding.tvOptionD.typeface =
                            quizViewModel.pickBoldTypeface(question.d)
                        binding.tvOptionD.setTextColor(colorResult)
                        tvOptionD.setTextColor(whiteColor)
                        llOptionD.isSelected = true
                        if (colorResult == redColor) {
                            tvOptionD.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionD.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionA.setBackgroundResource(defaultBackground)
                        llOptionB.setBackgroundResource(defaultBackground)
                        llOptionC.setBackgroundResource(defaultBackground)
                        llOptionE.setBackgroundResource(defaultBackground)
                        llOptionA.isSelected = false
                        llOptionB.isSelected = false
                        llOptionC.isSelected = false
                        llOptionE.isSelected = false
                        binding.tvOptionDStatus.setText(emoji)
                        binding.tvOptionDStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("E")) {
                        llOptionE.setBackgroundResource(optionState)
                        binding.tvOptionE.typeface =
                            quizViewModel.pickBoldTypeface(question.e)
                        binding.tvOptionE.setTextColor(colorResult)
                        tvOptionE.setTextColor(whiteColor)
                        llOptionE.isSelected = true
                        if (colorResult == redColor) {
                            tvOptionE.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionE.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionA.setBackgroundResource(defaultBackground)
                        llOptionB.setBackgroundResource(defaultBackground)
                        llOptionC.setBackgroundResource(defaultBackground)
                        llOptionD.setBackgroundResource(defaultBackground)
                        llOptionA.isSelected = false
                        llOptionB.isSelected = false
                        llOptionC.isSelected = false
                        llOptionD.isSelected = false
                        binding.tvOptionEStatus.setText(emoji)
                        binding.tvOptionEStatus.visibility = View.VISIBLE
                    }
                    // On a wrong answer also mark the correct option(s)
                    if (answeredWrong) {
                        // Key letters match in either case here. Rows painted red above are not
                        // reset, so a wrong pick that is not in the key stays red, while each key
                        // row turns green, becomes selected and shows
                        // correct_answer_without_emoji.
                        val correctAnswer = question.answer
                        if (correctAnswer.contains("A") || correctAnswer.contains("a")) {
                            llOptionA.setBackgroundResource(DrawableIds.green_border)
                            H.o(
                                tvOptionA,
                                quizViewModel.pickBoldTypeface(question.a),
                                greenColor,
                                tvOptionA1,
                                whiteColor
                            )
                            tvOptionA1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                            llOptionA.isSelected = true
                            tvOptionAStatus.setText(StringRes.correct_answer_without_emoji)
                            tvOptionAStatus.visibility = View.VISIBLE
                        }
                        if (correctAnswer.contains("B") || correctAnswer.contains("b")) {
                            llOptionB.setBackgroundResource(DrawableIds.green_border)
                            H.o(
                                tvOptionB,
                                quizViewModel.pickBoldTypeface(question.b),
                                greenColor,
                                tvOptionB1,
                                whiteColor
                            )
                            tvOptionB1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                            llOptionB.isSelected = true
                            tvOptionBStatus.setText(StringRes.correct_answer_without_emoji)
                            tvOptionBStatus.visibility = View.VISIBLE
                        }
                        if (correctAnswer.contains("C") || correctAnswer.contains("c")) {
                            llOptionC.setBackgroundResource(DrawableIds.green_border)
                            H.o(
                                tvOptionC,
                                quizViewModel.pickBoldTypeface(question.c),
                                greenColor,
                                tvOptionC1,
                                whiteColor
                            )
                            tvOptionC1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                            llOptionC.isSelected = true
                            binding.tvOptionCStatus.setText(
                                StringRes.correct_answer_without_emoji
                            )
                            binding.tvOptionCStatus.visibility = View.VISIBLE
                        }
                        if (correctAnswer.contains("D") || correctAnswer.contains("d")) {
                            llOptionD.setBackgroundResource(DrawableIds.green_border)
                            binding.tvOptionD.typeface =
                                quizViewModel.pickBoldTypeface(question.d)
                            binding.tvOptionD.setTextColor(greenColor)
                            tvOptionD.setTextColor(whiteColor)
                            tvOptionD.setBackgroundResource(DrawableIds.option_circle_green_bg)
                            llOptionD.isSelected = true
                            binding.tvOptionDStatus.setText(
                                StringRes.correct_answer_without_emoji
                            )
                            binding.tvOptionDStatus.visibility = View.VISIBLE
                        }
                        if (correctAnswer.contains("E") || correctAnswer.contains("e")) {
                            llOptionE.setBackgroundResource(DrawableIds.green_border)
                            binding.tvOptionE.typeface =
                                quizViewModel.pickBoldTypeface(question.e)
                            binding.tvOptionE.setTextColor(greenColor)
                            tvOptionE.setTextColor(whiteColor)
                            tvOptionE.setBackgroundResource(DrawableIds.option_circle_green_bg)
                            llOptionE.isSelected = true
                            binding.tvOptionEStatus.setText(
                                StringRes.correct_answer_without_emoji
                            )
                            binding.tvOptionEStatus.visibility = View.VISIBLE
                        }
                    }
                    // Removing the row listeners ends input on this card, so the rows cannot be
                    // tapped again after grading.
                    llOptionA.setOnClickListener(null)
                    llOptionB.setOnClickListener(null)
                    llOptionC.setOnClickListener(null)
                    llOptionD.setOnClickListener(null)
                    llOptionE.setOnClickListener(null)
                }
                // Type 2 uses the same whole-string comparison as type 1. On a wrong answer it
                // also clears the three streak stages and calls showIncorrectToast, and the key's
                // options are not revealed.
                2 -> {
                    if (userAnswer.equals(question.answer, ignoreCase = true)) {
                        quizViewModel.correctStreak++
                        question.setScore(question.marks.toDouble())
                        colorResult = greenColor
                        optionState = DrawableIds.green_border
                        emoji = StringRes.correct_answer_emoji
                        if (question.state != 5) {
                            question.state = 5
                        }
                        quizViewModel.showStreakToast(question)
                    } else {
                        quizViewModel.correctStreak = 0
                        if (!isReadonly) {
                            viewModel.addQuestionPrepared(question)
                        }
                        // After a wrong answer in types 2 to 5, correctStreak and all three stage
                        // counters are 0.
                        quizViewModel.hatTrickStage = 0
                        quizViewModel.fiveInRowStage = 0
                        quizViewModel.winningStreakStage = 0
                        question.setScore(0 - question.negative.toDouble())
                        optionState = DrawableIds.button_rounded_corner_red
                        emoji = StringRes.your_answer_emoji
                        if (question.state != 5 && question.state != 55) {
                            question.state = 55
                        }
                        quizViewModel.showIncorrectToast(question)
                        colorResult = redColor
                    }
                    // Letters match in either case and no block resets the others, so every letter
                    // in userAnswer keeps its highlight; for "AC" both A and C are painted and
                    // selected.
                    if (userAnswer.contains("A") || userAnswer.contains("a")) {
                        llOptionA.setBackgroundResource(optionState)
                        H.o(
                            tvOptionA,
                            quizViewModel.pickBoldTypeface(question.a),
                            colorResult,
                            tvOptionA1,
                            whiteColor
                        )
                        if (colorResult == redColor) {
                            tvOptionA1.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionA1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionA.isSelected = true
                        tvOptionAStatus.setText(emoji)
                        tvOptionAStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("B") || userAnswer.contains("b")) {
                        llOptionB.setBackgroundResource(optionState)
                        H.o(
                            tvOptionB,
                            quizViewModel.pickBoldTypeface(question.b),
                            colorResult,
                            tvOptionB1,
                            whiteColor
                        )
                        if (colorResult == redColor) {
                            tvOptionB1.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionB1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionB.isSelected = true
                        tvOptionBStatus.setText(emoji)
                        tvOptionBStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("C") || userAnswer.contains("c")) {
                        llOptionC.setBackgroundResource(optionState)
                        H.o(
                            tvOptionC,
                            quizViewModel.pickBoldTypeface(question.c),
                            colorResult,
                            tvOptionC1,
                            whiteColor
                        )
                        if (colorResult == redColor) {
                            tvOptionC1.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionC1.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionC.isSelected = true
                        binding.tvOptionCStatus.setText(emoji)
                        binding.tvOptionCStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("D") || userAnswer.contains("d")) {
                        llOptionD.setBackgroundResource(optionState)
                        binding.tvOptionD.typeface =
                            quizViewModel.pickBoldTypeface(question.d)
                        binding.tvOptionD.setTextColor(colorResult)
                        tvOptionD.setTextColor(whiteColor)
                        if (colorResult == redColor) {
                            tvOptionD.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionD.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionD.isSelected = true
                        binding.tvOptionDStatus.setText(emoji)
                        binding.tvOptionDStatus.visibility = View.VISIBLE
                    }
                    if (userAnswer.contains("E") || userAnswer.contains("e")) {
                        llOptionE.setBackgroundResource(optionState)
                        binding.tvOptionE.typeface =
                            quizViewModel.pickBoldTypeface(question.e)
                        binding.tvOptionE.setTextColor(colorResult)
                        tvOptionE.setTextColor(whiteColor)
                        if (colorResult == redColor) {
                            tvOptionE.setBackgroundResource(DrawableIds.option_circle_red_bg)
                        } else {
                            tvOptionE.setBackgroundResource(DrawableIds.option_circle_green_bg)
                        }
                        llOptionE.isSelected = true
                        binding.tvOptionEStatus.setText(emoji)
                        binding.tvOptionEStatus.visibility = View.VISIBLE
                    }
                    llOptionA.setOnClickListener(null)
                    llOptionB.setOnClickListener(null)
                    llOptionC.setOnClickListener(null)
                    llOptionD.setOnClickListener(null)
                    llOptionE.setOnClickListener(null)
                }
                // Type 4: answerCallback is told with position 0 before grading, and the result is
                // shown on etAnswer rather than on the option rows.
                4 -> {
                    quizViewModel.answerCallback?.onItemClick(0, view)
                    // Both sides go through parseNumberOrZero and are compared with exact Double
                    // equality: "2.50" matches "2.5" and "1e1" matches "10". A key that fails the
                    // pattern reads as 0.0; an entry that fails it is marked wrong.
                    val correctAnswer = parseNumberOrZero(question.answer)
                    val selectedAnswer = parseNumberOrZero(userAnswer)
                    // colorEt is a drawable resource, green_border or button_rounded_corner_red,
                    // used as the field background.
                    val colorEt: Int
                    if (Pattern.matches(NUMBER_PATTERN, userAnswer) && selectedAnswer == correctAnswer) {
                        quizViewModel.correctStreak++
                        question.setScore(question.marks.toDouble())
                        if (question.state != 5) {
                            question.state = 5
                        }
                        quizViewModel.showStreakToast(question)
                        colorEt = DrawableIds.green_border
                    } else {
                        quizViewModel.correctStreak = 0
                        if (!isReadonly) {
                            viewModel.addQuestionPrepared(question)
                        }
                        quizViewModel.hatTrickStage = 0
                        quizViewModel.fiveInRowStage = 0
                        quizViewModel.winningStreakStage = 0
                        question.setScore(0 - question.negative.toDouble())
                        colorEt = DrawableIds.button_rounded_corner_red
                        if (question.state != 5 && question.state != 55) {
                            question.state = 55
                        }
                        quizViewModel.showIncorrectToast(question)
                    }
                    // Disabling the field and making it unfocusable stops further edits of the
                    // graded entry.
                    val eTAnswer = binding.etAnswer
                    eTAnswer.setBackgroundResource(colorEt)
                    eTAnswer.isEnabled = false
                    eTAnswer.isFocusable = false
                }
                // Type 3: free text compared after trimming characters up to and including space
                // from both ends, ignoring case, so "  Blue " matches "blue".
                3 -> {
                    quizViewModel.answerCallback?.onItemClick(0, view)
                    // correctStreak is raised before the comparison; a wrong answer then sets it
                    // back to 0, so the final value matches the other types.
                    quizViewModel.correctStreak++
                    val selectedAnswer =
                        userAnswer.trim { it <= ' ' }
                    val correctAnswer =
                        question.answer.trim { it <= ' ' }
                    val colorEt: Int
                    if (selectedAnswer.equals(correctAnswer, ignoreCase = true)) {
                        question.setScore(question.marks.toDouble())
                        if (question.state != 5) {
                            question.state = 5
                        }
                        quizViewModel.showStreakToast(question)
                        colorEt = DrawableIds.green_border
                    } else {
                        quizViewModel.correctStreak = 0
                        if (!isReadonly) {
                            viewModel.addQuestionPrepared(question)
                        }
                        quizViewModel.hatTrickStage = 0
                        quizViewModel.fiveInRowStage = 0
                        quizViewModel.winningStreakStage = 0
                        question.setScore(0 - question.negative.toDouble())
                        colorEt = DrawableIds.button_rounded_corner_red
                        if (question.state != 5 && question.state != 55) {
                            question.state = 55
                        }
                        quizViewModel.showIncorrectToast(question)
                    }
                    val eTAnswer = binding.etAnswer
                    eTAnswer.setBackgroundResource(colorEt)
                    eTAnswer.isEnabled = false
                    eTAnswer.isFocusable = false
                }
                // Type 5: the entry passes when it lies within the bounds, both ends included. For
                // key "2.5,3.5", an entry of "3" or "3.5" is right and "4" is wrong.
                5 -> {
                    quizViewModel.answerCallback?.onItemClick(0, view)
                    // The answer holds an accepted range as "min,max"
                    val correctAnswers =
                        question.answer.split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    val colorEt: Int
                    // dropLastWhile removes trailing empty pieces, so "2,5," gives two parts. An
                    // empty key gives none, and this check then skips grading: no score or state
                    // is written and etAnswer stays enabled.
                    if (correctAnswers.isNotEmpty()) {
                        val ansMin = parseNumberOrZero(correctAnswers[0])
                        val ansMax = if (correctAnswers.size > 1)
                            parseNumberOrZero(correctAnswers[1]) else 0.0
                        // An entry that fails NUMBER_PATTERN reads as 0.0, so it passes only when
                        // the range includes 0.
                        val selected = parseNumberOrZero(userAnswer)
                        if (ansMin <= selected && ansMax >= selected) {
                            quizViewModel.correctStreak++
                            question.setScore(question.marks.toDouble())
                            if (question.state != 5) {
                                question.state = 5
                            }
                            quizViewModel.showStreakToast(question)
                            colorEt = DrawableIds.green_border
                        } else {
                            quizViewModel.correctStreak = 0
                            if (!isReadonly) {
                                viewModel.addQuestionPrepared(question)
                            }
                            quizViewModel.hatTrickStage = 0
                            quizViewModel.fiveInRowStage = 0
                            quizViewModel.winningStreakStage = 0
                            question.setScore(0 - question.negative.toDouble())
                            colorEt = DrawableIds.button_rounded_corner_red
                            if (question.state != 5 && question.state != 55) {
                                question.state = 55
                            }
                            quizViewModel.showIncorrectToast(question)
                        }
                        val eTAnswer = binding.etAnswer
                        eTAnswer.setBackgroundResource(colorEt)
                        eTAnswer.isEnabled = false
                        eTAnswer.isFocusable = false
                    }
                }
                else -> {
                }
            }
            // Type 1 reports the state change only when answers are shown at once; every other
            // type reports it. listener is asserted non-null here, so it must be set whenever this
            // condition holds.
            if (quizViewModel.showAnswersImmediately || questionType != 1) {
                quizViewModel.listener!!.onStateChanged(true)
            }
            // The solution panel shows only when the question has solution text; null or empty
            // hides it.
            if (!TextUtils.isEmpty(question.solution)) binding.llSolution.visibility =
                View.VISIBLE else binding.llSolution.visibility = View.GONE
            // With hideSubmitButton set, the report link is shown; nothing in this method hides it
            // again.
            if (quizViewModel.hideSubmitButton) binding.tvReportQues.visibility = View.VISIBLE
            // Difficulty 1, 2 and 3 pick the easy, medium and hard icons. Any other non-zero value
            // shows the view with whatever drawable it already has. Difficulty 0, or answers not
            // shown at once, hides it.
            if (quizViewModel.showAnswersImmediately && question.difficulty != 0) {
                binding.tvDifficultyLevel.visibility = View.VISIBLE
                if (question.difficulty == 1) {
                    binding.tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.ic_level_easy, 0, 0, 0
                    )
                } else if (question.difficulty == 2) {
                    binding.tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.ic_level_medium, 0, 0, 0
                    )
                } else if (question.difficulty == 3) {
                    binding.tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.ic_level_hard, 0, 0, 0
                    )
                }
            } else binding.tvDifficultyLevel.visibility = View.GONE
        }
    }

    // Text that does not pass the Double.valueOf screening pattern counts as 0
    private fun parseNumberOrZero(value: String): Double =
        if (Pattern.matches(NUMBER_PATTERN, value)) value.toDouble() else 0.0

    companion object {
        /**
         * Shared by parseNumberOrZero and the direct entry check in type 4, so a change here
         * alters both what parses and what counts as a valid typed number.
         */
        private const val NUMBER_PATTERN =
            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*"
    }
}
