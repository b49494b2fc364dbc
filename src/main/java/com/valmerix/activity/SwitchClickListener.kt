/*
 * Dispatches one View.OnClickListener to many screens: the integer kind chosen at construction
 * picks the branch, and target is cast to the type that branch needs. The cast happens on each
 * click, so a kind paired with the wrong target throws a ClassCastException when the view is
 * tapped, not at construction. Most branches start an activity with extras, finish the target, or
 * send an API request through RestClient with a token and apiKey. The only state kept across
 * clicks is the lifecycle owner used for the timeline observer, which stops repeated clicks from
 * adding duplicate observers.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.Course.CourseActionFunction
import com.valmerix.contentLearn.DispatchingCallback
import com.valmerix.customViews.LoadingDialog
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.TimelineFragment
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.leaderboardgroupchat.AttachQuestionActivity
import com.valmerix.opencalculator.MainActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.testModule.adapters.QuestionPagerAdapter
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.util.CommonUtil

// Shared click listener; [kind] selects which screen's action runs on [target].
class SwitchClickListener(val target: Any, val kind: Int):View.OnClickListener {
    // View lifecycle owner that the timeline observer is currently registered with (kind 6).
    private var observedTimelineOwner: Any? = null
    /**
     * Kinds 0 to 11 each have a branch. Any other value, including a negative one, falls to the
     * AnalysisFragNewKot branch.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Logs the ask event, then returns RESULT_OK to the caller with result_key set to
            // false before closing.
            0 -> {
                val askValmerixAi = target as AskValmerixAi
                askValmerixAi.analytics!!.logEvent("AskAI_chatScr_ask_ques", null)
                val intent2: Intent = Intent()
                intent2.putExtra("result_key", false)
                askValmerixAi.setResult(Activity.RESULT_OK, intent2)
                askValmerixAi.finish()
            }
            1 -> {
                val customPracticeActivity = target as CustomPracticeActivity
                val s = customPracticeActivity.contentId
                // Nothing happens unless a question count and a level have both been chosen. A
                // count of 0 or a level of -1 makes the click a no-op.
                if (customPracticeActivity.selectedQuestionCount != 0 && customPracticeActivity.selectedLevel != -1) {
                    val intent = Intent(
                        customPracticeActivity,
                        TestActivity::class.java
                    )
                    intent.putExtra("courseId", customPracticeActivity.courseId)
                    intent.putExtra("subCourseId", customPracticeActivity.subCourseId)
                    intent.putExtra("chapterId", customPracticeActivity.chapterIds)
                    intent.putExtra("count", customPracticeActivity.selectedQuestionCount)
                    intent.putExtra("name", customPracticeActivity.activityName)
                    intent.putExtra("contentId", customPracticeActivity.contentId)
                    intent.putExtra("contentName", customPracticeActivity.contentName)
                    // isTestMode is added only when the test tab is selected. Otherwise the extra
                    // is absent and TestActivity's own default applies.
                    if (customPracticeActivity.binding.tvTest.isSelected) {
                        intent.putExtra("isTestMode", true)
                    }
                    intent.putExtra(
                        "questionTimeLimit",
                        customPracticeActivity.timeLimit
                    )
                    intent.putExtra(
                        "quesLevel",
                        customPracticeActivity.selectedLevel
                    )
                    customPracticeActivity.startActivity(intent)
                    // The test is launched before this screen finishes. The analytics event and
                    // the dynamic_test_started local broadcast are sent after that.
                    customPracticeActivity.finish()
                    customPracticeActivity.firebaseAnalytics!!.logEvent(
                        "DynamicTest_start_test_btn_click",
                        null
                    )
                    LocalBroadcastManager.getInstance(customPracticeActivity)
                        .sendBroadcast(Intent("dynamic_test_started"))
                }
            }
            2 -> {
                val practiceReviseActivity = target as PracticeReviseActivity
                practiceReviseActivity.firebaseAnalytics!!.logEvent(
                    "LearnScr_headerDocVid_ftr_viewPlan_click",
                    null
                )
                val catName = practiceReviseActivity.catName
                val catId = practiceReviseActivity.catId
                // The loading dialog is shown before the subscription request. Closing it is left
                // to SubscriptionPaymentResolver, which is built from the category and the request
                // params.
                LoadingDialog.show(
                    practiceReviseActivity,
                    "Loading"
                )
                val builder = CommonParams.Builder()
                builder.add(
                    practiceReviseActivity.userCacheManager!!.getToken(),
                    "token"
                )
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(catName, "catname")
                builder.add("", "bundleid")
                builder.add("", "course")
                builder.add(catId, "catid")
                val params = CommonParams(builder)
                RestClient.getApiInterface().getSubscriptionDetails(params.map)
                    .enqueue(
                        SubscriptionPaymentResolver(
                            practiceReviseActivity,
                            catId,
                            catName,
                            params.toString()
                        )
                    )
            }
            3 -> {
                // Forwards the click to the fragment that owns the view holder.
                val result = target as CourseSubFragment.ViewHolder
                val subCourseFragment = result.outer
                subCourseFragment.onActionClick()
            }
            4 -> {
                val exploreCourseFragment = target as ExploreCourseFragment
                val bundle = Bundle()
                // Passes the fragment's category id and name to CategoryCourseActivity.
                bundle.putString("catId", exploreCourseFragment.catId)
                bundle.putString("catName", exploreCourseFragment.catName)
                exploreCourseFragment.startActivity(
                    Intent(
                        exploreCourseFragment.activity,
                        CategoryCourseActivity::class.java
                    ).putExtras(bundle)
                )
            }
            5 -> {
                val myActivityFragment = target as MyActivityFragment
                // With no network, only the no-internet dialog appears and the payment screen is
                // not opened.
                if (!CommonUtil.isNetworkAvailable(myActivityFragment.requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(myActivityFragment.requireActivity())
                } else {
                    val bundle = Bundle()
                    // The category id and name come from the fragment's preferences and fall back
                    // to "0". courseId is always "0" in this branch.
                    bundle.putString(
                        "catId",
                        myActivityFragment.preferences!!.getString("catId", "0")
                    )
                    bundle.putString(
                        "catName",
                        myActivityFragment.preferences!!.getString("catName", "0")
                    )
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "StudyApp Pricing Learn Tab")
                    val intent = Intent(
                        myActivityFragment.activity,
                        PaymentBaseActivity::class.java
                    )
                    intent.putExtras(bundle)
                    myActivityFragment.startActivity(intent)
                }
            }
            6 -> {
                val timelineFragment = target as TimelineFragment
                // The counter is incremented on every click, including clicks made while offline.
                // Its new value is sent as the page number.
                timelineFragment.pendingCount++
                if (!CommonUtil.isNetworkAvailable(timelineFragment.requireActivity())) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(timelineFragment.requireActivity())
                } else {
                    (timelineFragment.binding!!.headerView as ProgressBar).visibility = View.VISIBLE
                    val builder8 = CommonParams.Builder()
                    builder8.add("YOUR_API_KEY", "apiKey")
                    builder8.add(timelineFragment.userCacheManager!!.getToken(), "token")
                    builder8.add(timelineFragment.userId, "userid")
                    builder8.add(timelineFragment.pendingCount, "page")
                    // Every timeline request from this branch sends type 1.
                    builder8.add(1, "type")
                    val params8 =
                        CommonParams(builder8)
                    val timelineViewModel8 = timelineFragment.viewModel
                    timelineViewModel8.loadTimeline(
                        params8.map,
                        timelineFragment.requireActivity()
                    )
                    // Registers the observer once per view lifecycle owner. Repeated clicks on the
                    // same view reuse it. After the fragment's view is recreated, the owner is a
                    // different object and a new observer is attached.
                    if (observedTimelineOwner !== timelineFragment.viewLifecycleOwner) {
                        observedTimelineOwner = timelineFragment.viewLifecycleOwner
                        timelineViewModel8.timelineData.observe(
                            timelineFragment.viewLifecycleOwner,
                            com.valmerix.ui.activities.FunctionObserver(
                                DispatchingCallback(
                                    timelineFragment,
                                    2
                                )
                            )
                        )
                    }
                }
            }
            7 -> {
                val unAttemptedTestFragment = target as UnAttemptedTestFragment
                val bundle2 = Bundle()
                // Opens JoinNewCourseActivity listing all courses, with no default selection.
                bundle2.putBoolean("default_selection", false)
                bundle2.putBoolean("show_all_courses", true)
                unAttemptedTestFragment.startActivity(
                    Intent(
                        unAttemptedTestFragment.requireActivity(),
                        JoinNewCourseActivity::class.java
                    ).putExtras(
                        bundle2
                    )
                )
            }
            8 -> {
                (target as AttachQuestionActivity).finish()
            }
            9 -> {
                val paymentOtherOptionActivity = target as PaymentOtherOptionActivity
                // v must be non-null here because it is handed to disableButtonClick.
                paymentOtherOptionActivity.disableButtonClick(v!!)
                paymentOtherOptionActivity.firebaseAnalytics!!.logEvent(
                    "Sub_intnational_pay_UPI_click",
                    null
                )
                // The payment option is set to UPI before the phone-number dialog opens, so the
                // callback passed in sees that choice.
                paymentOtherOptionActivity.paymentOptionString = "UPI"
                CommonUtil.showPhoneNumberDialog(
                    paymentOtherOptionActivity.defaultPreferences,
                    paymentOtherOptionActivity.userCacheManager,
                    paymentOtherOptionActivity,
                    CourseActionFunction(
                        paymentOtherOptionActivity,
                        5
                    )
                )
            }
            10 -> {
                val plansPurchaseFragment = target as PlansPurchaseFragment
                val bundle3 = Bundle()
                // Opens RecommendedDocActivity with the recommended flag set.
                bundle3.putBoolean("recommended", true)
                val intent2 =
                    Intent(
                        plansPurchaseFragment.requireActivity(),
                        RecommendedDocActivity::class.java
                    )
                intent2.putExtras(bundle3)
                plansPurchaseFragment.startActivity(intent2)
            }
            11 -> {
                val questionPagerAdapter = target as QuestionPagerAdapter
                // The adapter's own activity is used both as the context for the Intent and to
                // start it.
                questionPagerAdapter.activity.startActivity(
                    Intent(
                        questionPagerAdapter.activity,
                        MainActivity::class.java
                    )
                )
            }
            else -> {
                val analysisFragNewKot = target as AnalysisFragNewKot
                // The clicked view is passed to AnalysisFragNewKot's static handler together with
                // the fragment.
                AnalysisFragNewKot.handleOnCreateViewClick1(analysisFragNewKot,v)
            }
        }
    }
}
