/*
 * Turns the server's dynamic-test question response into a running test inside TestActivity,
 * acting on that activity's views and fields through apply. On error it hides the spinner and
 * content and shows one of three placeholder states. On success it cancels pending loading
 * callbacks and fills the activity's questionList. It then starts either a countdown or a
 * stopwatch, groups questions by subject, builds the QuestionPagerAdapter and shows the first
 * question. Everything it changes (questionList, subjectQuestionMap, questionAdapter, timers,
 * handler) belongs to the activity, so the activity's other methods see these results directly.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.R
import com.valmerix.datamodels.MarkedForReviewResponse
import com.valmerix.datamodels.Question
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * testActivity is kept for the callbacks, while activity and s go to ResponseResolver together
 * with the fixed tag "Test_Dynamic_Course".
 */
class TestDynamicCourseCallback(val testActivity: TestActivity, activity: TestActivity, s: String):
    ResponseResolver<MarkedForReviewResponse>(activity,"Test_Dynamic_Course", s){

    override fun onError(e: APIError?) {
        testActivity.apply {
            (binding.placeholderLayout.progressWheel as ProgressWheel).visibility = View.GONE
            (binding.placeholderLayout.progressWheel as ProgressWheel).stopSpinning()
            // Content is hidden in every branch, so no earlier questions remain visible behind the
            // placeholder.
            binding.contentLayout.setVisibility(View.GONE)
            if (e!!.isNoInternet()) {
                (binding.placeholderLayout.rlPlaceholder as RelativeLayout).setVisibility(View.VISIBLE)
                binding.placeholderLayout.ivPlaceholder.setVisibility(View.VISIBLE)
            } else if (!TextUtils.isEmpty(e.getErrorMessage()) && e.getErrorMessage().lowercase(Locale.getDefault())
                    .contains("infinity")
            ) {
                (binding.placeholderLayout.rlPlaceholder as RelativeLayout).setVisibility(View.GONE)
                onInfinityExpired()
            } else {
                (binding.placeholderLayout.rlPlaceholder as RelativeLayout).setVisibility(View.VISIBLE)
                (binding.headerLayout.llHeader as LinearLayout).visibility = View.GONE
                binding.placeholderLayout.tvPlaceholder.text = getString(R.string.check_connection)
                binding.placeholderLayout.ivPlaceholder.setVisibility(View.GONE)
                binding.placeholderLayout.btnRetry.visibility = View.VISIBLE
                binding.placeholderLayout.btnRetry.text = getString(R.string.retry)
                binding.placeholderLayout.btnRetry.setBackgroundColor(resources.getColor(R.color.red))
                binding.placeholderLayout.btnRetry.setAllCaps(true)
            }
        }
    }

    override fun success(markedForReviewResponse: MarkedForReviewResponse?) {
        testActivity.apply {
            // These resets run before the empty check, so they happen even when no questions come
            // back.
            testCount = 0
            clearLoadingState()
            (binding.placeholderLayout.progressWheel as ProgressWheel).visibility = View.GONE
            (binding.placeholderLayout.progressWheel as ProgressWheel).stopSpinning()
            // Pending loading-text and timeout runnables are removed so they cannot change the
            // screen after the data has arrived.
            handler.removeCallbacks(loadingTextRunnable)
            handler.removeCallbacks(loadingTimeoutRunnable)
            allowSubmitAfterReview = true
            // A null response, a null list or an empty list all end here with "no questions found"
            // and a retry button, returning before any timer or adapter is set up.
            if (markedForReviewResponse == null || markedForReviewResponse.getQuestionList() == null || markedForReviewResponse.getQuestionList().size == 0) {
                binding.contentLayout.setVisibility(View.GONE)
                (binding.placeholderLayout.rlPlaceholder as RelativeLayout).setVisibility(View.VISIBLE)
                binding.placeholderLayout.tvPlaceholder.text = getString(R.string.no_questions_found)
                binding.placeholderLayout.btnRetry.visibility = View.VISIBLE
                return
            }

            // Only the first successful dynamic load sends the local "user_activated" broadcast;
            // the stored flag makes later loads skip it.
            if (!sharedPreferences.getBoolean("user_activation_dynamic_test", false)) {
                val lastPracticeIntent = Intent("user_activated")
                lastPracticeIntent.putExtra("option", "user_activation_dynamic_test")
                LocalBroadcastManager.getInstance(this).sendBroadcast(lastPracticeIntent)
                sharedPreferences.edit().putBoolean("user_activation_dynamic_test", true).apply()
            }

            (binding.placeholderLayout.rlPlaceholder as RelativeLayout).setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)

            // Clearing first makes a reload replace the previous questions instead of adding to
            // them.
            questionList.clear()
            // In attempt mode each item is tagged and appended, keeping server order.
            if (!testAtmIdDynamic.equals("0", ignoreCase = true)) {
                for (item in markedForReviewResponse.getQuestionList()) {
                    item.setTestAtmId(testAtmIdDynamic)
                    questionList.add(item)
                }
            } else {
                questionList.addAll(markedForReviewResponse.getQuestionList())
            }
            // For example, with totalQuestions 20 and 15 returned, the toast reads "Maximum
            // questions available: 15" and the test goes on with 15.
            if (questionList.size < totalQuestions) {
                Toast.makeText(
                    testActivity,
                    "Maximum questions available: " + questionList.size,
                    Toast.LENGTH_LONG
                )
                    .show()
            }

            dynamicQuestionsLoaded = true
            if (isTimedTest) {
                binding.timerLayout.setVisibility(View.VISIBLE)
                binding.stopwatchLayout.visibility = View.GONE
                // The countdown allows two minutes per question: 15 questions give 15 × 2 × 60 ×
                // 1000 = 1,800,000 ms.
                startCountDownTimer((questionList.size * 2 * 60 * 1000).toLong())
                binding.elapsedTimeText.visibility = View.GONE
            } else {
                binding.timerLayout.setVisibility(View.GONE)
                binding.stopwatchLayout.visibility = View.VISIBLE
                binding.elapsedTimeText.visibility = View.VISIBLE
                elapsedTimer.start()
            }

            // In attempt mode the stopwatch is hidden even for an untimed test, overriding the
            // untimed branch above.
            if (!testAtmIdDynamic.equals("0", ignoreCase = true)) {
                binding.stopwatchLayout.visibility = View.GONE
            }
            binding.tvTestName.text = testNameDynamic

            for (item in questionList) {
                val params = "list_" + item.getQuestionId() + "__ans=" + item.getAnswer() + "___" + item.getCorrectAnswer() + "__" + item.getUserAnswer()
                if (!TextUtils.isEmpty(item.getAnswer())) {
                    if (!TextUtils.isEmpty(item.getUserAnswer())) {
                        item.getUserAnswer().equals("N", ignoreCase = true)
                    }
                }
            }

            // Grouping happens only when the first question has a subject name; later questions
            // without one go into neither map. With subjects A, B, A, subjectQuestionMap becomes
            // A:[q1,q3], B:[q2] and subjectMap keeps the first question of each, A:q1, B:q2, both
            // in order of first appearance.
            if (!TextUtils.isEmpty(questionList[0].getSubjectName())) {
                val subjectMap: MutableMap<String, Question> = LinkedHashMap()
                subjectQuestionMap = LinkedHashMap()
                for (singleQuestion in questionList) {
                    if (!TextUtils.isEmpty(singleQuestion.getSubjectName())) {
                        // An existing subject's list is reused and grows in place, so the put
                        // below only stores the same list again.
                        val singleQuestionList = if (subjectQuestionMap.containsKey(
                                singleQuestion.getSubjectName()
                            )
                        ) subjectQuestionMap[singleQuestion.getSubjectName()]!! else ArrayList<Question>()
                        singleQuestionList.add(singleQuestion)
                        subjectQuestionMap[singleQuestion.getSubjectName()] = singleQuestionList
                    }
                    if (!TextUtils.isEmpty(singleQuestion.getSubjectName()) && !subjectMap.containsKey(
                            singleQuestion.getSubjectName()
                        )
                    ) subjectMap[singleQuestion.getSubjectName()] = singleQuestion
                }

                setUpSubjects(subjectMap)
                binding.singleSectionView.setVisibility(View.GONE)
            } else {
                binding.subjectTabLayout.setVisibility(View.GONE)
            }
            // Status and counts are computed before the adapter exists, and they are recomputed on
            // every answer through onAnswered.
            updateQuestionStatus()
            updateQuestionCounts()
            // The two branches differ only in the fourth argument: false for timed tests,
            // otherwise dynamicQuestionsLoaded, which has just been set to true.
            if (isTimedTest) {
                questionAdapter = QuestionPagerAdapter(false,testActivity, questionList, false, testId, false, reviewState, false, isInfinityUser,
                { _, _ -> updateNavigation(true) })
            } else {
                questionAdapter =QuestionPagerAdapter(false,testActivity, questionList, dynamicQuestionsLoaded, testId, false, reviewState, false, isInfinityUser,
                { _, _ -> updateNavigation(true) })
            }

            // The listener sends adapter events back to the activity's own buttons and update
            // methods.
            questionAdapter.listener=object :QuestionPagerAdapter.QuestionActionListener{
                override fun onQuestionSelected(questionPosition: Int) {
                    // A position of -1 or one past the list is ignored; any valid position
                    // advances by clicking btnNext.
                    if (questionPosition != -1 && questionPosition < questionList.size) {
                        binding.btnNext.performClick()
                    }
                }

                override fun onSubmit() {
                    binding.btnSubmit.performClick()
                }

                override fun onAnswered() {
                    updateQuestionCounts()
                    updateQuestionStatus()
                }

                override fun onStateChanged(isIndiaTest: Boolean) {
                    updateNavigation(isIndiaTest)
                    saveAnswers()
                    // handleAnswerChange runs only for untimed tests; answers are saved in both
                    // modes.
                    if (!isTimedTest) {
                        TestActivity.handleAnswerChange(this@apply)
                    }
                }
            }
            // The adapter gets the activity's flag, which was set to true above.
            questionAdapter.allowSubmitAfterReview = allowSubmitAfterReview

            startTime = System.currentTimeMillis()
            questionStartTime = System.currentTimeMillis()
            // Start times are taken just before the adapter is attached, so the timing starts when
            // the first question can appear.
            binding.viewPager.setAdapter(questionAdapter)
            firebaseAnalytics.logEvent("TestScr_first_ques_view", null)
            eventTracker.trackEvent("Test Attempt")
            attemptTracker.startTracking()
            binding.viewPager.setCurrentItem(0)
            // In attempt mode the first question's countdown starts one second later, after the
            // pager has received its adapter and been moved to position 0.
            if (!testAtmIdDynamic.equals("0", ignoreCase = true)) {
                Handler().postDelayed(
                    { questionAdapter.startCountdown(0, testAtmIdDynamic) },
                    1000
                )
            }

            CommonUtil.trackScreen(testActivity, "Dynamic Test: $testNameDynamic")
        }
    }
}
