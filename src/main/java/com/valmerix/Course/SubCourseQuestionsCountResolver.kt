/*
 * Turns per-difficulty question counts from the server into test entries for the sub-course
 * screen, then either shows a level picker or opens the requested level. success runs its work in
 * a coroutine on the default dispatcher after a one-second delay. It writes a ContentItem2 into
 * the view model's levelContents under keys 1, 2 and 3, and writes the raw counts into the
 * activity's fields. It then switches to the main thread, where the level given at construction
 * picks the path. The sheet built there reads back those same activity counts, so the writes must
 * come first.
 */
package com.valmerix.Course

import android.app.Activity
import android.view.View
import com.valmerix.R
import com.valmerix.databinding.TabPagerBinding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.QuestionCounts
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * level is the levelContents key to open directly, or -1 to show the picker; activity is used for
 * all view-model and UI access, while activity1 goes only to the base resolver.
 */
class SubCourseQuestionsCountResolver(
    private val activity: SubCourseActivity,
    private val level: Int,
    activity1: Activity,
    className: String
) : ResponseResolver<QuestionCounts>(activity1, "GetSubCourseQuestionsCount", className) {
    override fun success(questionsCount: QuestionCounts?) {
        CoroutineScope(Dispatchers.Default).launch {
            delay(1000)
            // Ends as the number of difficulty levels, 0 to 3, that got an entry in this call, and
            // is published to questionCount below.
            var noOfButtonHidden = 0
            // A level qualifies only with at least 5 questions. A null response makes the elvis
            // fallback 0, so no level qualifies, and the !! below is reached only with a non-null
            // response.
            if (questionsCount?.getQuestionCountEasy() != 0
                && (questionsCount?.getQuestionCountEasy() ?: 0) >= 5) {
                var noOfQuestions = questionsCount!!.getQuestionCountEasy()
                // Counts of 10 or more round down to a multiple of ten, then everything is capped
                // at 30: 27 becomes 20, 45 becomes 40 and then 30, and 8 stays 8.
                if(noOfQuestions >= 10) noOfQuestions = (noOfQuestions / 10) * 10
                noOfQuestions = min(noOfQuestions, 30)
                val contentItem = ContentItem2().apply {
                    title = "${activity.viewModel.courseName} Test - Level 1 (Easy)"
                    questionCount = noOfQuestions.toString()
                    setAvailable()
                    difficulty = "Easy"
                    setRandom()
                }
                activity.viewModel.levelContents[1] = contentItem
                // The activity keeps the raw count, not the rounded one, and the picker's label
                // reads it later, so 27 easy questions show as 27 while the entry asks for 20.
                activity.easyQuestionCount = questionsCount.getQuestionCountEasy()
                noOfButtonHidden++
            }

            if (questionsCount?.getQuestionCountMedium() != 0
                && (questionsCount?.getQuestionCountMedium() ?: 0) >= 5) {
                var noOfQuestions = questionsCount!!.getQuestionCountMedium()
                if(noOfQuestions >= 10) noOfQuestions = (noOfQuestions / 10) * 10
                noOfQuestions = min(noOfQuestions, 30)
                val contentItem = ContentItem2().apply {
                    title = "${activity.viewModel.courseName} Test - Level 2 (Medium)"
                    questionCount = noOfQuestions.toString()
                    setAvailable()
                    difficulty = "Medium"
                    setRandom()
                }
                activity.viewModel.levelContents[2] = contentItem
                activity.mediumQuestionCount = questionsCount.getQuestionCountMedium()
                noOfButtonHidden++
            }

            if (questionsCount?.getQuestionCountHard() != 0
                && (questionsCount?.getQuestionCountHard() ?: 0) >= 5) {
                var noOfQuestions = questionsCount!!.getQuestionCountHard()
                if(noOfQuestions >= 10) noOfQuestions = (noOfQuestions / 10) * 10
                noOfQuestions = min(noOfQuestions, 30)
                val contentItem = ContentItem2().apply {
                    title = "${activity.viewModel.courseName} Test - Level 3 (Hard)"
                    questionCount = noOfQuestions.toString()
                    setAvailable()
                    setRandom()
                    difficulty = "Hard"
                }
                activity.viewModel.levelContents[3] = contentItem
                activity.hardQuestionCount = questionsCount.getQuestionCountHard()
                noOfButtonHidden++
            }

            // Set after all three checks, so observers see the final tally, including 0 when no
            // level qualified.
            activity.viewModel.questionCount.value = noOfButtonHidden
            withContext(Dispatchers.Main) {
                // -1 means no level was chosen yet: let the user pick one
                if (level == -1) {
                    val dialog = BottomSheetDialog(
                        activity,
                        R.style.AppBottomSheetDialogTheme3
                    )
                    val binding = TabPagerBinding.inflate(
                        activity.layoutInflater,
                        null,
                        false
                    )
                    dialog.setContentView(binding.root)
                    // A null lockStatus counts like true here: only an explicit false puts the
                    // ic_lock_3 icon at the end of each level button.
                    if (activity.viewModel.lockStatus.value != false) {
                        binding.rbBeginner.setCompoundDrawables(null, null, null, null)
                        binding.rbIntermediate.setCompoundDrawables(null, null, null, null)
                        binding.rbAdvanced.setCompoundDrawables(null, null, null, null)
                    } else {
                        binding.rbBeginner.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_lock_3, 0
                        )
                        binding.rbIntermediate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_lock_3, 0
                        )
                        binding.rbAdvanced.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_lock_3, 0
                        )
                    }
                    // A level that did not qualify in this call leaves the activity count as it
                    // was, so a button is hidden only when that stored count is 0.
                    if (activity.easyQuestionCount == 0) {
                        binding.rbBeginner.visibility = View.GONE
                        binding.tvBeginnerQues.visibility = View.GONE
                    } else {
                        binding.tvBeginnerQues.text =
                            "${min(activity.easyQuestionCount, 30)} questions"
                    }
                    if (activity.mediumQuestionCount == 0) {
                        binding.rbIntermediate.visibility = View.GONE
                        binding.tvIntermediateQues.visibility = View.GONE
                    } else {
                        binding.tvIntermediateQues.text =
                            "${min(activity.mediumQuestionCount, 30)} questions"
                    }
                    if (activity.hardQuestionCount == 0) {
                        binding.rbAdvanced.visibility = View.GONE
                        binding.tvAdvancedQues.visibility = View.GONE
                    } else {
                        binding.tvAdvancedQues.text =
                            "${min(activity.hardQuestionCount, 30)} questions"
                    }
                    binding.tvStart.setOnClickListener(
                        PricingClickListener(
                            activity,
                            binding,
                            dialog,
                            0
                        )
                    )
                    binding.tvCancel.setOnClickListener(
                        CourseClickListener3(
                            1,
                            activity,
                            dialog
                        )
                    )
                    // With no level to offer, the sheet is never shown: the create-test option is
                    // checked and the start listener is fired as if the user had pressed it.
                    if (activity.easyQuestionCount == 0 && activity.mediumQuestionCount == 0 && activity.hardQuestionCount == 0) {
                        binding.rbCreateTest.isChecked = true
                        binding.tvStart.performClick()
                    } else {
                        // The activity may have closed during the delay and the request, and
                        // showing a dialog on a finishing or destroyed activity fails, so the
                        // sheet is dropped instead.
                        if (!activity.isFinishing && !activity.isDestroyed)
                            dialog.show()
                    }
                } else {
                    // Opens the requested level straight from levelContents. This relies on that
                    // key having been set, in this call or earlier, because a level with fewer
                    // than 5 questions writes nothing.
                    activity.onDynamicTestClick(activity.viewModel.levelContents[level])
                }
            }
        }
    }

    /**
     * On error nothing is written and no sheet opens, so the screen keeps the levelContents and
     * counts it already had.
     */
    override fun onError(error: APIError) {

    }
}
