/*
 * Runs one of many screen actions on a click, picked by actionId, after casting target to the type
 * that action expects. Each branch reads and changes state held on that target, such as flags,
 * bindings, preferences and analytics, and then opens a dialog or sheet, starts a screen or
 * refreshes a list. The id and the target must be paired to match: a target of another type throws
 * a ClassCastException when clicked, and every id outside 0 to 11 is handled as a
 * CourseCategoryBinding.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.HomeActivity_Depriicated
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.PracticeSheetKeyListener
import com.valmerix.activity.StudyActivity
import com.valmerix.activity.StudyReminderClickListener
import com.valmerix.adapter.PracticeChaptersAdapter
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapterk.PurchasesAdapter
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.CourseCategoryBinding
import com.valmerix.databinding.FlashCardBinding
import com.valmerix.databinding.MyPurchasesBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.PurchasedCoursesDTO
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Test
import com.valmerix.fragment.AskAiLimitSheet
import com.valmerix.fragment.ReferEarnDialogFragment
import com.valmerix.fragment.TimelineFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.function.Predicate
import java.util.stream.Collectors

/**
 * Holds the object to act on and the branch number, both fixed at construction, so one instance
 * always runs the same action.
 */
class ActionClickListener3(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val activity = target as CourseActivity
                // The share dialog is dismissed through !!, so this branch needs that dialog to
                // exist before the click.
                activity.dialog!!.dismiss()
                CommonUtil.logShareClick(activity, "Course Screen Normal Share")
                activity.logShareEvent(1)
                // A null or empty shareUrl means there is no link yet, so shareCourseLink is asked
                // for one; otherwise the stored URL goes straight to takeAndShareScreenshot.
                if (TextUtils.isEmpty(activity.shareUrl)) {
                    activity.shareCourseLink(0, 16, true)
                } else {
                    activity.takeAndShareScreenshot(0, activity.shareUrl)
                }
            }
            1 -> {
                val activity = target as AskValmerixAi
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks that come within 1000 ms of the last accepted one are ignored, and
                // timestamp only moves on an accepted click; after an accepted click at t, a click
                // at t+600 does nothing and a click at t+1100 runs.
                if (currentTimeMillis - activity.timestamp > 1000) {
                    activity.timestamp = currentTimeMillis
                    // Sending is allowed when the cache has items or when the stored
                    // ai_access_count is at most AppConstants.maxRetryCount; otherwise the limit
                    // sheet is shown and nothing is sent.
                    if (activity.userCacheManager!!.hasItems() || activity.prefs!!.getInt(
                            "ai_access_count",
                            0
                        ) <= AppConstants.maxRetryCount
                    ) {
                        val value = (activity.binding.etChat as EditText).text.toString()
                            .trim()
                        // Text under 15 characters after trimming is rejected with a toast, and
                        // return leaves the field unchanged because it exits before the clear
                        // below.
                        if (value.length < 15) {
                            Toast.makeText(
                                activity,
                                activity.getString(StringRes.please_explain_your_question),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // With no question id the typed text is posted to the forum, while with
                        // one, fetchSolution gets only quizId and quesId and the typed text is not
                        // passed on.
                        if (activity.quesId.isNullOrEmpty()) {
                            activity.postToForum(value, activity.chatName!!, activity.chatGroupId!!)
                        } else {
                            activity.fetchSolution(
                                activity.quizId!!,
                                activity.quesId!!
                            )
                        }
                        (activity.binding.etChat as EditText).setText("")
                        activity.analytics!!.logEvent("AskAI_chatScr_send", null)
                    } else {
                        val bottomSheetDialog = AskAiLimitSheet()
                        bottomSheetDialog.show(
                            activity.supportFragmentManager,
                            "AskAiLimitBottomSheet"
                        )
                    }
                }
            }
            2 -> {
                val activity = target as DynamicPopularTestActivity
                activity.onBackPressed()
            }
            3 -> {
                // The activity comes from the StudyReminderClickListener target, so its theme
                // dialog is closed before the reminder dialog opens over it.
                val activity = (target as StudyReminderClickListener).activity
                activity.themeDialog.dismiss()
                HomeActivity_Depriicated.showReminderDialog(activity, true)
            }
            4 -> {
                val mySavedListActivity = target as MySavedListActivity
                // Two analytics events are logged for this single click.
                mySavedListActivity.firebaseAnalytics.logEvent(
                    "MySavedList_PracticeRevise_click",
                    null
                )
                mySavedListActivity.firebaseAnalytics.logEvent(
                    "Profile_MyActivity_test_oth_P_R_click",
                    null
                )

                val bottomSheetDialog = BottomSheetDialog(
                    mySavedListActivity, StyleRes.AppBottomSheetDialogTheme2
                )
                val contentView: View? = LayoutInflater.from(mySavedListActivity)
                    .inflate(LayoutRes.bsd_attempt_a_practice_test, null)

                bottomSheetDialog.setContentView(contentView!!)
                bottomSheetDialog.show()

                val recyclerView = contentView.findViewById<RecyclerView>(IdRes.rvEnrolledCourses2)
                val rvChapterList = contentView.findViewById<RecyclerView>(IdRes.rvChapterList)
                val tvHeading = contentView.findViewById<TextView>(IdRes.tv1)
                tvHeading.text = "Practice & Revise"
                val clTopbar = contentView.findViewById<ConstraintLayout>(IdRes.clTopbar)
                val tvfreetests = contentView.findViewById<TextView>(IdRes.tvfreetests)
                // practiceOpenCount decides the banner: with no cached items and a count from 0 to
                // 4 it shows 5 minus the count, so a count of 2 gives "You've got 3 Free
                // attempts!"; otherwise the top bar is made invisible and the heading's margins
                // are set to zero.
                var count = mySavedListActivity.defaultPreferences
                    .getInt("practiceOpenCount", 0)
                if (!mySavedListActivity.userCacheManager!!.hasItems() && count <= 4) {
                    clTopbar.visibility = View.VISIBLE
                    tvfreetests.text = "You've got ${5 - count} Free attempts!"
                } else {
                    clTopbar.visibility = View.INVISIBLE
                    val params = tvHeading.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                }
                // The chapter adapter starts over an empty map and empty lists, so rvChapterList
                // has no rows when the sheet opens.
                val videoProgressHashMap = HashMap<String, ArrayList<Test>>()
                val item: ArrayList<String> = ArrayList()
                val chapterAdapter = PracticeChaptersAdapter(
                    mySavedListActivity, videoProgressHashMap, item, ArrayList(), "", "", false
                )
                rvChapterList.adapter = chapterAdapter
                rvChapterList.layoutManager =
                    LinearLayoutManager(mySavedListActivity, LinearLayoutManager.VERTICAL, false)
                recyclerView.visibility = View.VISIBLE
                // unattemptedTestCourses is parsed as a JSON array, and when the preference is
                // missing Gson returns null, so result stays empty.
                val type = object : TypeToken<ArrayList<PurchasedCoursesDTO?>>() {}.type
                val practiceListOfCourses = Gson().fromJson<ArrayList<PurchasedCoursesDTO>>(
                    mySavedListActivity.defaultPreferences
                        .getString("unattemptedTestCourses", null), type
                )
                val result: MutableList<Course> = ArrayList()
                if (practiceListOfCourses != null) {
                    // The stream filter needs API 24. Below that, the same type-2 filter is
                    // applied with the Kotlin collection filter.
                    val b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    if (b) {
                        // A null entry or a null generalCourseType counts as 0, so only courses
                        // whose type is exactly 2 are kept.
                        result.addAll(
                            practiceListOfCourses.stream().filter(
                                Predicate<PurchasedCoursesDTO?> { c ->
                                    ((c?.generalCourseType
                                        ?: 0) == 2)
                                }).collect(Collectors.toList())
                        )
                    } else {
                        result.addAll(practiceListOfCourses.filter { c -> (c?.generalCourseType ?: 0) == 2 })
                    }
                }

                // The same result list backs both the adapter and CourseItemClickListener (mode
                // 1), so a row's position refers to the same course in each.
                val currentAdapter3 = CourseListAdapter3(
                    mySavedListActivity, result, "",
                    CourseItemClickListener(
                        1, mySavedListActivity, result
                    )
                )
                // The key listener is given both RecyclerViews, the heading and the sheet itself.
                bottomSheetDialog.setOnKeyListener(
                    PracticeSheetKeyListener(
                        recyclerView, rvChapterList, tvHeading,
                        bottomSheetDialog
                    )
                )
                recyclerView.adapter = currentAdapter3
                recyclerView.layoutManager =
                    LinearLayoutManager(mySavedListActivity, LinearLayoutManager.VERTICAL, false)
                bottomSheetDialog.show()


            }
            5 -> {
                val activity = target as StudyActivity
                activity.finish()
            }
            6 -> {
                // The click is passed on to the holder's retryNow view, so that view's own click
                // handler does the work.
                val holder = target as PurchasesAdapter.PurchaseViewHolder
                (holder.binding.retryNow as TextView).performClick()
            }
            7 -> {
                val fragment = target as TimelineFragment
                // isUpvoting acts as a toggle: when it is off, this click turns it on and shows
                // only filterItems("answer"); when it is on, it turns it off and brings back
                // allTimelineItems.
                val shouldPerformSortAction: Boolean = !fragment.isUpvoting
                val sortedList = fragment.timelineList
                if (shouldPerformSortAction) {
                    fragment.isUpvoting = true
                    fragment.isFirstLoad = false
                    fragment.isFiltering = false

                    fragment.binding!!.subtitleText.isSelected = false
                    fragment.binding!!.titleText.isSelected = true
                    fragment.binding!!.footerText.isSelected = false

                    // timelineList is cleared and refilled in place, and removeDuplicateItems runs
                    // before itemCount is read from the list's size.
                    sortedList!!.clear()
                    sortedList.addAll(fragment.filterItems("answer"))

                    fragment.removeDuplicateItems()
                    fragment.binding!!.bodyText.visibility = View.GONE
                    // The adapter's itemCount is set by hand, so it has to be updated before
                    // notifyDataSetChanged or the adapter would report a stale count.
                    fragment.timelineAdapter!!.itemCount = sortedList.size
                    fragment.timelineAdapter!!.notifyDataSetChanged()
                    (fragment.binding!!.bodyLayout as RecyclerView).layoutManager!!.scrollToPosition(
                        0
                    )
                } else {


                    fragment.isUpvoting = false
                    fragment.isFirstLoad = false
                    fragment.isFiltering = false

                    fragment.binding!!.subtitleText.isSelected = false
                    fragment.binding!!.titleText.isSelected = false
                    fragment.binding!!.footerText.isSelected = false

                    sortedList!!.clear()
                    // Every stored item is copied back and bodyText is shown again; unlike the
                    // other branch, this one does not scroll back to the top.
                    val allItems: ArrayList<FeedItem> = fragment.allTimelineItems
                    sortedList.addAll(allItems)

                    fragment.removeDuplicateItems()
                    fragment.binding!!.bodyText.visibility = View.VISIBLE
                    fragment.timelineAdapter!!.itemCount = sortedList.size
                    fragment.timelineAdapter!!.notifyDataSetChanged()
                }
            }
            8 -> {
                val analysisFragNewKot = target as AnalysisFragNewKot
                // The fragment and the clicked view are both passed on to openUnAttemptedTests on
                // the class.
                AnalysisFragNewKot.openUnAttemptedTests(analysisFragNewKot, v)
            }
            9 -> {
                val flashCardActivity = target as FlashCardActivityNew
                // hideOnSwipe is set before updateStatusBar is called, and after that the info
                // layout is hidden.
                flashCardActivity.hideOnSwipe = true
                flashCardActivity.updateStatusBar()
                (flashCardActivity.binding as FlashCardBinding).layoutInfo.visibility =
                    View.GONE
            }
            10 -> {
                val activity = target as MyPurchasesActivityK
                // With no network, nothing is logged and only the no-internet dialog is shown.
                if (CommonUtil.isNetworkAvailable(activity)) {
                    activity.firebaseAnalytics.logEvent("More_Rewards_LearnEarn", null)

                    // The header title decides the branch: on the ValmeRix money title this opens
                    // payment, otherwise it opens the refer-and-earn dialog.
                    if (((activity.binding as MyPurchasesBinding).headerLayout.tvTitle as TextView).text == activity.getString(
                            StringRes.your_valmerix_money
                        )
                    ) {
                        val bundle = Bundle()
                        // catId and catName fall back to "0" when they are not in prefs, and
                        // courseId is always "0" on this path into payment.
                        bundle.putString("catId", activity.prefs!!.getString("catId", "0"))
                        bundle.putString(
                            "catName",
                            activity.prefs!!.getString("catName", "0")
                        )
                        bundle.putString("courseId", "0")
                        val paymentIntent = Intent(activity, PaymentBaseActivity::class.java)
                        paymentIntent.putExtras(bundle)
                        activity.startActivity(paymentIntent)
                    } else {
                        val dialogFragment = ReferEarnDialogFragment()
                        dialogFragment.show(activity.supportFragmentManager, "ReferEarn")
                    }
                } else {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                }
            }
            11 -> {
                val activity = target as NewCompProfileActivity
                FirebaseAnalytics.getInstance(activity)
                    .logEvent("OtherProfile_Comparison_click", null)
            }

            else -> {
                // Every actionId not matched above ends up here, so the target has to be a
                // CourseCategoryBinding, and the click is sent on to llIncludeCourse through
                // callOnClick.
                val binding = target as CourseCategoryBinding
                (binding.llIncludeCourse as Button).callOnClick()
            }
        }
    }
}
