/*
 * Routes one View click to one of several screen actions picked by an int code: closing screens or
 * dialogs, resetting a list filter, opening course or payment screens, logging analytics events
 * and copying a referral message. Each branch casts `target` and works directly on that object's
 * fields, so those fields must be set up before the click arrives.
 */
package com.valmerix.Course

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskAIChapterSelectionActivity
import com.valmerix.activity.FAQActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.ReferEarnDialogFragment
import com.valmerix.home.HomeActivity
import com.valmerix.leaderboardgroupchat.InviteLinkActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.CourseNavigator
import kotlin.jvm.internal.Ref

/**
 * One click handler shared by many screens. `type` picks the branch, and `target` must be the
 * exact object that branch casts to, or onClick throws ClassCastException. The kinds are those its
 * callers construct (3, 5, 6, 10, 12, 13, 17) and the merged ones that stand on their own.
 */
class ActionClickListener7(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A `type` with no branch here, such as 4 or 7, matches nothing and the click does
        // nothing.
        when (type) {
            // Only writes 2 into the shared IntRef, so any code holding the same Ref sees the new
            // value afterwards.
            0 -> (target as Ref.IntRef).element = 2
            // Reports status 0 with -1 and the "Create_Test" tag through the view model's
            // callback, which must already be set.
            1 -> (target as CourseViewModeln).clickCallbackSub.onStatusChanged(0, -1, "Create_Test")
            2 -> CommonUtil.showNotificationsDialog(target as AiMoreFeatureActivity, "Please turn on StudyNest notifications to get your Practice reminder.")
            3 -> {
                val activity = target as AskAIChapterSelectionActivity
                // bottomSheet must be non-null here, or the `!!` throws before the progress dialog
                // is dismissed and the call cancelled.
                activity.bottomSheet!!.dismiss()
                activity.dismissProgressDialog()
                activity.askAiViewModel.canceCall()
            }
            5 -> (target as FAQActivity).finish()
            6 -> {
                val activity = target as HeaderSingleViewActivity
                (activity.binding.tvChapterMenu as TextView).isSelected = false
                activity.binding.tvAll.isSelected = true
                activity.adapter!!.groupByChapter = false
                activity.showSolutions = false
                // Runs after both flags are changed, so the full rebind draws every row ungrouped
                // and without solutions.
                activity.adapter!!.notifyDataSetChanged()
                activity.analytics!!.logEvent("LearnScr_header_all_fltr", null)
            }
            // Clicks the home screen's tvDarkMode view, so that view's own listener does the work;
            // the fragment must be attached to a HomeActivity.
            10 -> ((target as LearnFragmentNew).activity as HomeActivity).findViewById<TextView>(R.id.tvDarkMode).performClick()
            11 -> {
                val fragment = target as QuizScoreFragment
                fragment.analytics.logEvent("TestResultScr_docvid_improve_viewAll", null)
                // Sub-course takes priority over course. For example, subCourseId "-1" with
                // courseId "42" opens course 42, while "0" for both hides the improve card. Empty,
                // "0" and "-1" all count as no id.
                if (!TextUtils.isEmpty(fragment.subCourseId) && !fragment.subCourseId.equals("0", ignoreCase = true) && !fragment.subCourseId.equals("-1", ignoreCase = true)) {
                    val bundle = Bundle()
                    bundle.putString("courseId", fragment.subCourseId)
                    bundle.putString("baseCourseId", fragment.courseId)
                    bundle.putBoolean("isInfinity", fragment.isInfinity)
                    val intent = Intent(fragment.activity, SubCourseActivity::class.java)
                    intent.putExtras(bundle)
                    fragment.startActivity(intent)
                } else if (!TextUtils.isEmpty(fragment.courseId) && !fragment.courseId.equals("0", ignoreCase = true) && !fragment.courseId.equals("-1", ignoreCase = true)) {
                    CourseNavigator.openCourse(fragment.activity, fragment.courseId)
                }
                else
                    (fragment.binding.layoutImprove.cvImprove as CardView).visibility = View.GONE
            }
            12 -> {
                // Opens payment with course "0" and the e-money flag set, so no particular course
                // is chosen.
                val bundle = bundleOf("courseId" to "0", "source" to "User Timeline")
                bundle.putString("ad_text", "toolbar emony")
                bundle.putBoolean("apply_emoney", true)
                val fragment = target as ReferEarnDialogFragment
                val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                fragment.startActivity(intent)
                // The event is logged after the payment screen has been started.
                fragment.firebaseAnalytics.logEvent("Popup_LearnEarn_emoney_click", null)
            }
            13 -> (target as InviteLinkActivity).onBackPressed()
            17 -> {
                val activity = target as NewCompProfileActivity
                // A missing code falls back to "", so the message then ends with an empty
                // referrer.
                val referralCode = activity.defaultSharedPref.getString("user_coupon_code", "")
                val msg = "Hey, I am using the StudyNest app for learning videos, tests & discussions. I am sure you would love it too! It will be fun together, just try it out: https://play.google.com/store/apps/details?id=com.example.studynest&referrer=${referralCode ?: ""}"
                // If the clipboard service is unavailable the copy is skipped, but the toast still
                // shows.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip = ClipData.newPlainText("label", msg)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show()
            }
            // Works with any Dialog, not just one screen's dialog.
            18 -> (target as Dialog).dismiss()
        }
    }
}
