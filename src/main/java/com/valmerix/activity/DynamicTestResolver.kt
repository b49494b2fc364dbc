/*
 * Loads the questions for a dynamic test into TestActivity and handles the request's failure,
 * acting directly on the activity's views, timers and fields. On success it stops the loading and
 * retry callbacks, fills activity.questions, and picks a timed or untimed layout. It then groups
 * questions by section, builds the pager adapter and wires its listener back into the activity,
 * and only then attaches the adapter and shows the first page. On error it picks one of three
 * error screens from the type and message of the failure.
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
import com.valmerix.ColorRes
import com.valmerix.StringRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.MarkedForReviewResponse
import com.valmerix.datamodels.Question
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel

/**
 * All view and state work goes through activity; testActivity is only handed to the base resolver
 * along with the fixed tag and requestId.
 */
class DynamicTestResolver (val activity : TestActivity, testActivity: TestActivity, requestId: String?,
) : ResponseResolver<MarkedForReviewResponse?>(testActivity,
    "Test_Dynamic_Course", requestId){
    override fun success(t: MarkedForReviewResponse?) {
        activity.retryCount = 0
        activity.clearState()

        (activity.binding.errorState.progressWheel as ProgressWheel).visibility = View.GONE
        ((activity.binding.errorState.progressWheel) as ProgressWheel).stopSpinner()
        // Removing both pending runnables stops a late timeout or a scheduled retry from firing
        // over a screen that has already loaded.
        activity.uiHandler.removeCallbacks(activity.timeoutRunnable)
        activity.uiHandler.removeCallbacks(activity.retryRunnable)
        activity.isLoaded = true

        // An empty or missing list shows the no-questions screen with a retry button and returns
        // before anything is cleared or counted, though isLoaded is already true.
        if (t == null || t.questions == null || t.questions.size == 0) {
            activity.binding.questionsLayout.visibility = View.GONE
            (activity.binding.errorState.noInternetLayout as RelativeLayout).visibility = View.VISIBLE
            activity.binding.errorState.errorTitle.text = activity.getString(StringRes.no_questions_found)
            activity.binding.errorState.retryButton.visibility = View.VISIBLE
            return
        }

        // Report the user activation only once
        if (!activity.prefs.getBoolean("user_activation_dynamic_test", false)) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(
                Intent("user_activated").putExtra("option", "user_activation_dynamic_test"))
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // a second success in the same run already skips the broadcast.
            activity.prefs.edit().putBoolean("user_activation_dynamic_test", true).apply()
        }

        (activity.binding.errorState.noInternetLayout as RelativeLayout).visibility = View.GONE
        activity.binding.questionsLayout.visibility = View.VISIBLE

        // Clearing first means a successful retry replaces the previous list instead of adding to
        // it.
        activity.questions.clear()

        // For a dynamic id other than "0", each question gets the id as its test key and is
        // inserted at index 0, which reverses the server order: A, B, C becomes C, B, A.
        if (!activity.dynamicId.equals("0", ignoreCase = true)) {
            for (q in t.questions) {
                q.setTestKey(activity.dynamicId)
                activity.questions.add(0,q)
            }
        } else {
            activity.questions.addAll(t.questions)
        }

        // For example, 8 questions with maxQuestions 10 shows "Maximum questions available: 8".
        if (activity.questions.size < activity.maxQuestions) {
            Toast.makeText(activity, "Maximum questions available: " + activity.questions.size, Toast.LENGTH_LONG).show()
        }
        activity.hasQuestions = true

        if (activity.isTimed) {
            activity.binding.timerLayout.visibility = View.VISIBLE
            activity.binding.untimedLayout.visibility = View.GONE
            // Two minutes per question, computed in Int before widening: 15 questions gives 15 * 2
            // * 60 * 1000 = 1,800,000 ms.
            activity.startTimer((activity.questions.size * 2 * 60 * 1000).toLong())
            activity.binding.loadingBar.visibility = View.GONE
        } else {
            activity.binding.timerLayout.visibility = View.GONE
            activity.binding.untimedLayout.visibility = View.VISIBLE
            activity.countDownTimer.start()
            activity.binding.loadingBar.visibility = View.VISIBLE
        }
        // A dynamic test hides the untimed layout even when it is not timed, overriding the else
        // branch above.
        if (!activity.dynamicId.equals("0", ignoreCase = true)) {
            activity.binding.untimedLayout.visibility = View.GONE
        }

        activity.binding.titleView.text = activity.testTitle

        for (q in activity.questions) {
            "___${q.id}_ans=_${q.answer}"
            if (!q.answer.isNullOrEmpty() && !q.flag.isNullOrEmpty()) {
                q.flag.equals("N", ignoreCase = true)
            }
        }

        // Only the first question's section decides whether grouping happens; if it has none,
        // later sections are ignored.
        if (activity.questions[0].section.isNullOrEmpty()) {
            activity.binding.emptyView.visibility = View.GONE
        } else {
            // groupTitleList maps each section to the first question seen in it, and
            // questionGroups maps it to all its questions, both kept in first-seen order;
            // questions with no section go into neither map.
            val groupTitleList = LinkedHashMap<String, Question>()
            activity.questionGroups = LinkedHashMap()
            for (q in activity.questions) {
                val list : ArrayList<Question>
                if (!q.section.isNullOrEmpty()) {
                    list = if (activity.questionGroups.containsKey(q.section)) {
                        activity.questionGroups[q.section] as ArrayList<Question>
                    } else {
                        arrayListOf()
                    }
                    list.add(q)
                    activity.questionGroups[q.section] = list
                }
                if (!q.section.isNullOrEmpty() && !groupTitleList.containsKey(q.section)) {
                    groupTitleList[q.section.toString()] = q
                }
            }
            activity.setupGroups(groupTitleList)
            activity.binding.groupsView.visibility = View.GONE
        }

        activity.updateHeader()
        activity.refreshStats()

        // The two adapters differ only in the fourth argument, false when timed and hasQuestions
        // (true by now) when untimed; both lock the answer on item click.
        activity.pagerAdapter = if (activity.isTimed) {
            QuestionPagerAdapter(
                false, activity, activity.questions, false, activity.timeoutHandler,
                false, activity.sessionKey, false,
                activity.adapterHandler, object :
                    ItemClickCallback {
                    override fun onItemClick(position: Int, view: View?) {
                        activity.setAnswerLocked(true)
                    }
                }
            )
        } else {
            QuestionPagerAdapter(
                false, activity, activity.questions, activity.hasQuestions, activity.timeoutHandler,
                false, activity.sessionKey, false,
                activity.adapterHandler, object :
                    ItemClickCallback {
                    override fun onItemClick(position: Int, view: View?) {
                        activity.setAnswerLocked(true)
                    }
                }
            )
        }
        activity.pagerAdapter.listener = object : QuestionPagerAdapter.QuestionActionListener {
            override fun onQuestionSelected(position: Int) {
                // Index -1 or an index past the list is ignored, so only a real question moves the
                // pager forward through the next button.
                if (position != -1 && position < activity.questions.size) activity.binding.nextButton.performClick()
            }

            override fun onSubmit() {
                activity.binding.submitButton.performClick()
            }

            override fun onAnswered() {
                activity.refreshStats()
                activity.updateHeader()
            }

            override fun onStateChanged(isAnswerClearing: Boolean) {
                activity.setAnswerLocked(isAnswerClearing)
                activity.refreshCurrentQuestion()
                // Only untimed tests move on automatically after a state change.
                if (!activity.isTimed) TestActivity.advance(activity)
            }
        }
        activity.pagerAdapter.allowSubmitAfterReview = !activity.isTimed
        activity.startTimeMillis = System.currentTimeMillis()
        activity.lastTimeMillis = System.currentTimeMillis()
        // The listener and allowSubmitAfterReview are set before the adapter is attached, so the
        // first page is bound with them already in place.
        activity.binding.viewPager.adapter = activity.pagerAdapter
        activity.firebaseAnalytics.logEvent("TestScr_first_ques_view", null)
        activity.eventLogger.logAttempt("Test Attempt")
        activity.attemptTimer.startTracking()

        // Set viewPager to first question only after adapter is initialized
        activity.binding.viewPager.currentItem = 0

        // For dynamic tests the countdown on question 0 starts one second after setup.
        if(!activity.dynamicId.equals("0", ignoreCase = true))
            Handler().postDelayed({
                activity.pagerAdapter.startCountdown(0,activity.dynamicId as String)
            },1000)
        CommonUtil.trackScreen(activity, "Dynamic Test: "+activity.testTitle)
    }
    /**
     * anError is dereferenced with !!, so a null error throws here.
     */
    override fun onError(anError: APIError?) {
        "__${anError!!.message}"
        (activity.binding.errorState.progressWheel as ProgressWheel).visibility = View.GONE
        ((activity.binding.errorState.progressWheel) as ProgressWheel).stopSpinner()
        activity.binding.questionsLayout.visibility = View.GONE
        // A network error is checked first, so it wins even when the message also mentions
        // infinity.
        if (anError.isNetworkError) {
            (activity.binding.errorState.noInternetLayout as RelativeLayout).visibility = View.VISIBLE
            activity.binding.errorState.noInternetIcon.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(anError.message) && anError.message.lowercase().contains("infinity")) {
            (activity.binding.errorState.noInternetLayout as RelativeLayout).visibility = View.GONE
            // A message containing "infinity" in any case hides the standard error layout and
            // leaves the screen to showInfinityError.
            activity.showInfinityError()
        } else {
            (activity.binding.errorState.noInternetLayout as RelativeLayout).visibility = View.VISIBLE
            (activity.binding.headerBlock.headerRow as LinearLayout).visibility = View.GONE
            activity.binding.errorState.errorTitle.text = activity.getString(StringRes.check_connection)
            activity.binding.errorState.noInternetIcon.visibility = View.GONE
            activity.binding.errorState.retryButton.setVisibility(View.VISIBLE)
            activity.binding.errorState.retryButton.setText(activity.getString(StringRes.retry))
            activity.binding.errorState.retryButton.setBackgroundColor(activity.resources.getColor(ColorRes.red))
            activity.binding.errorState.retryButton.setAllCaps(true)
        }
    }

}
