/*
 * Routes clicks from many screens through one listener class: each instance pairs a target object
 * with an integer case, and onClick casts the target to the type that case expects and acts on it.
 * Short cases act inline, while longer ones call private helpers in the companion object that log
 * an analytics event, then change views, show a dialog or start an activity. The target passed to
 * the constructor must have the runtime type its case casts to, or the click throws
 * ClassCastException. Cases 0 to 16 have named actions, and every other value clears a
 * TextInputLayout.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.CustomPracticeActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.TestActivity
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.contentLearn.SavedListClickListener
import com.valmerix.databinding.AnswerItemBinding
import com.valmerix.databinding.FeedbackInputBinding
import com.valmerix.databinding.ImageTextBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.databinding.LockedCourseBottomBinding
import com.valmerix.datamodels.Course
import com.valmerix.fragment.CourseSelectListener
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.CoursesForTestFragment
import com.valmerix.fragment.HeaderPlannerFragment
import com.valmerix.fragment.LearnFragment
import com.valmerix.leaderboardgroupchat.GroupDetailActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.CommonUtil
import com.valmerix.util.RatingHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.search.SearchView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

/**
 * One instance is built per click target. Neither field changes after construction, so a view's
 * behaviour is fixed when the listener is attached.
 */
class ViewClickListener : View.OnClickListener {

    /**
     * Cases 0 to 16 select a specific action, and any other value takes the else branch, which
     * treats target as a TextInputLayout.
     */
    @JvmField
    val caseId: Int

    /**
     * Typed as Any because each case casts it differently. A case 12 listener, for example, needs
     * a GroupDetailActivity here, and anything else fails at click time.
     */
    @JvmField
    val target: Any

    constructor(target: Any, caseId: Int) {
        this.target = target
        this.caseId = caseId
    }

    /**
     * The clicked view v is ignored; the action depends only on caseId and target.
     */
    override fun onClick(v: View?) {
        when (caseId) {
            // Forwards the click to the claim-offer card, so both views run that card's own click
            // handling.
            0 -> (target as LockedCourseBottomBinding).cvClaimOffer.performClick()
            1 -> (target as BottomSheetDialog).dismiss()
            // callOnClick runs only the title's attached listener, without the click sound or
            // accessibility event that performClick would add.
            2 -> (target as ImageTextBinding).title.callOnClick()
            3 -> openFlashcardCreator(target as AskValmerixAi)
            // Switches the screen to practice mode. The practice tab is selected and tinted white
            // with black text, the test tab loses its tint and gets grey text, the practice
            // settings and note appear, and the start button reads as start practice.
            4 -> {
                val activity = target as CustomPracticeActivity
                activity.binding.tvPractice.isSelected = true
                activity.binding.tvTest.isSelected = false
                val colorStateList = ContextCompat.getColorStateList(activity, R.color.white_only)
                ViewCompat.setBackgroundTintList(activity.binding.tvPractice, colorStateList)
                ViewCompat.setBackgroundTintList(activity.binding.tvTest, null)
                activity.binding.tvTest.setTextColor(activity.resources.getColor(R.color.clr86949d))
                activity.binding.tvPractice.setTextColor(activity.resources.getColor(R.color.pure_black_only))
                activity.binding.llPracticeSettings.visibility = View.VISIBLE
                activity.binding.tvPracticeNote.visibility = View.VISIBLE
                activity.binding.tvStart.text = activity.getString(R.string.start_practice)
            }

            5 -> {
                val activity = target as MySavedListActivity
                // The event is logged before the network check, so it is recorded even when the
                // device is offline and no screen opens.
                activity.firebaseAnalytics
                    .logEvent("MySavedlist_revision_viewall_click", null)
                if (!CommonUtil.isNetworkAvailable(activity)) {
                    com.valmerix.util.CommonUtil.showNoInternetDialog(activity)
                } else {
                    val bundle = Bundle()
                    // Both catId and catName fall back to "0" when the preference is missing.
                    bundle.putString(
                        "catId",
                        activity.defaultPreferences.getString("catId", "0")
                    )
                    bundle.putString(
                        "catName",
                        activity.defaultPreferences.getString("catName", "0")
                    )
                    activity.startActivity(
                        Intent(
                            activity,
                            CategoryCourseActivity::class.java
                        ).putExtras(bundle)
                    )
                }
            }

            6 -> cancelSubmit(target as TestActivity)
            7 -> showMoreOptions(target as DocViewerActivity)
            8 -> shareCourse(target as CourseSubFragment)
            9 -> openJoinCourse(target as CoursesForTestFragment)
            10 -> openBottomSheetCourses(target as HeaderPlannerFragment)
            11 -> openRenewSubscription(target as LearnFragment)
            12 -> (target as GroupDetailActivity).onBackPressed()
            // With a single value, the animator starts from the question's current maxLines and
            // reaches 500 over 100 ms. The see-more link is then hidden, since the text is already
            // expanded.
            13 -> (target as ItemQuizBinding).let {
                android.animation.ObjectAnimator.ofInt(it.tvQuestion, "maxLines", *intArrayOf(500)).setDuration(100L).start()
                it.tvSeeMore.visibility = View.GONE
            }

            14 -> reportProblem(target as FlashCardActivityNew)
            // Same expansion as case 13, applied to an answer's content and its read-more link.
            15 -> (target as AnswerItemBinding).let {
                android.animation.ObjectAnimator.ofInt(it.tvContent, "maxLines", *intArrayOf(500)).setDuration(100L).start()
                it.tvReadMore.visibility = View.GONE
            }

            16 -> (target as SearchView).hide()
            else -> {
                // Reached for every caseId not listed above, including negative ones: the clear-text
                // icon of a text field empties its EditText.
                val view = target as com.google.android.material.textfield.TextInputLayout
                val editText: EditText? = view.editText
                // When no EditText is attached, nothing is cleared.
                if (editText != null) {
                    val text: Editable? = editText.text
                    if (text != null) {
                        text.clear()
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Closes the share dialog and logs the share before sharing. When deepLink is null or
         * empty, a new link is generated; otherwise the stored link is shared directly.
         */
        private fun shareCourse(courseSubFragment: CourseSubFragment) {
            courseSubFragment.shareDialog.dismiss()
            val activity = courseSubFragment.requireActivity()
            CommonUtil.logShareClick(activity, "Course Screen Normal Share")
            courseSubFragment.onShareOptionSelected(1)
            if (TextUtils.isEmpty(courseSubFragment.deepLink)) {
                courseSubFragment.generateShareLink(0, 16, true)
            } else {
                courseSubFragment.shareTo(0, courseSubFragment.deepLink)
            }
        }

        private fun openFlashcardCreator(askValmerixAi: AskValmerixAi) {
            // The !! throws NullPointerException if the activity's analytics is not set, so
            // nothing opens in that case.
            val analytics = askValmerixAi.analytics!!
            analytics.logEvent("AskAI_chatScr_flashcard_clk", null)
            // Opens the AI feature screen with CREATE_TYPE 1 and the current chat group id, so the
            // new flashcards belong to that group.
            askValmerixAi.startActivity(
                Intent(
                    askValmerixAi,
                    AiMoreFeatureActivity::class.java
                ).putExtra(
                    "CREATE_TYPE",
                    1
                ).putExtra("GROUPID", askValmerixAi.chatGroupId)
            )
        }

        private fun cancelSubmit(activity: TestActivity) {
            activity.firebaseAnalytics.logEvent("TestScr_submitScr_cancel_btn_click", null)
            activity.submitDialog.dismiss()
        }

        private fun showMoreOptions(activity: DocViewerActivity) {
            activity.mContVModel.firebaseAnalytics.logEvent("DocScr_Options_view_more", null)
            // The !! throws when contentBinding2 or its feedback binding is null, which stops the
            // rest of the method. The visibility set here is then overridden by the rated-list
            // check below.
            activity.contentBinding2?.feedbackBinding!!.root.visibility = View.VISIBLE
            activity.contentBinding2?.cvViewMoreOthers?.visibility = View.GONE
            // A missing preference yields an empty set, so content counts as unrated and its
            // rating view is shown.
            val ratedList = activity.mContVModel.defaultPreferences
                .getStringSet("content_rated_list", HashSet<String>())
            // the rating view stays hidden for content that was already rated
            if (ratedList!!.contains(activity.mContVModel.conId.toString())) {
                activity.contentBinding2?.feedbackBinding!!.root.visibility = View.GONE
            } else {
                activity.contentBinding2?.feedbackBinding!!.root.visibility = View.VISIBLE
            }
            activity.contentBinding2?.llRemainingOtherOptions?.visibility = View.VISIBLE
        }

        private fun openJoinCourse(fragment: CoursesForTestFragment) {
            // The bundle built here is attached unchanged as extras to the JoinNewCourseActivity
            // intent.
            val bundle = androidx.compose.ui.text.font.H.h("default_selection", "show_all_courses", false, true)
            fragment.startActivity(
                Intent(fragment.activity, JoinNewCourseActivity::class.java).putExtras(bundle)
            )
        }

        /**
         * Builds and shows a course picker sheet. It inflates the sheet, confirms that three views
         * exist, reads the enrolled courses stored as JSON in userPrefs, filters them by the saved
         * catId, and binds them to a list adapter. If any view is missing, it throws instead of
         * showing anything.
         */
        private fun openBottomSheetCourses(fragment: HeaderPlannerFragment) {
            val analytics = fragment.analytics
            analytics.logEvent("LearnScr_headerPlanner_setNewPlan", null)
            val sheetView = fragment.activity!!.layoutInflater
                .inflate(R.layout.layout_empty_planner_header, null, false)
            // binds the sheet's views; the id of the first missing view is reported
            var viewId = R.id.ivCourseType
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, viewId) as ImageView?) != null) {
                viewId = R.id.rvCourseData
                val rvCourseData =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, viewId) as RecyclerView?
                if (rvCourseData != null) {
                    viewId = R.id.tvCourseType
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(sheetView, viewId) as TextView?) != null) {
                        val layout = sheetView as ConstraintLayout
                        // The dialog and the course list are held in Ref.ObjectRef holders, so
                        // CourseSelectListener receives the same mutable references and can reach
                        // them when a course is picked.
                        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
                        val dialog = BottomSheetDialog(fragment.activity!!, R.style.AppBottomSheetDialogTheme3)
                        dialogRef.element = dialog
                        dialog.setContentView(layout)
                        // With no stored value, the default is the JSON of an empty list, so
                        // parsing yields an empty list rather than failing.
                        val enrolledCourses: List<Course> = Gson().fromJson(
                            fragment.userPrefs.getString("enrolled_course", Gson().toJson(arrayListOf<Course>())),
                            object : TypeToken<ArrayList<Course>>() {}.type
                        )
                        val coursesRef = Ref.ObjectRef<List<Course>?>()
                        // catId falls back to an empty string when unset before filtering.
                        coursesRef.element = fragment.filterCourses(
                            fragment.userPrefs.getString("catId", "")!!,
                            enrolledCourses
                        )
                        rvCourseData.layoutManager = LinearLayoutManager(fragment.activity)
                        val adapter = CourseListAdapter3(
                            fragment.requireActivity(),
                            coursesRef.element,
                            "",
                            CourseSelectListener(enrolledCourses, fragment, coursesRef, dialogRef)
                        )
                        // The !! throws if filterCourses returned null. With three matching
                        // courses, courseCount becomes 3.
                        adapter.courseCount = coursesRef.element!!.size
                        rvCourseData.adapter = adapter
                        dialogRef.element!!.show()
                        return
                    }
                }
            }
            // Reached only when a required view is missing. viewId still holds the id of the first
            // missing one: if ivCourseType exists but rvCourseData does not, the message names
            // rvCourseData.
            throw NullPointerException(
                "Missing required view with ID: " + sheetView.resources.getResourceName(viewId)
            )
        }

        /**
         * Logs the renew click, then opens the subscription payment screen with category, source
         * and expiry-text extras.
         */
        private fun openRenewSubscription(fragment: LearnFragment) {
            fragment.firebaseAnalytics?.logEvent("LearnScr_renew_ad_click", null)
            CommonUtil.logUpgradeClick(fragment.activity, "Learn Tab Renew Reminder")
            val bundle = Bundle()
            // A renewal category takes priority over the fragment's own catId. Only in that branch
            // is a bundleId added, parsed from renewalBundleId: "12" gives 12, while a non-numeric
            // or null value throws and is skipped.
            if (!TextUtils.isEmpty(fragment.renewalCatId)) {
                try {
                    bundle.putInt("bundleId", Integer.valueOf(fragment.renewalBundleId))
                } catch (e: Exception) {
                    // a bundle id that is not a number is left out
                }
                bundle.putString("catId", fragment.renewalCatId)
            } else {
                bundle.putString("catId", fragment.catId)
            }
            bundle.putString("catName", fragment.catName)
            // courseId is always "0", so the payment screen is not tied to a single course.
            bundle.putString("courseId", "0")
            bundle.putString("source", "Learn Tab Renew Reminder")
            // ad_text copies the expiry text currently shown on the renew banner. The binding!!
            // throws if the fragment's view binding is null.
            bundle.putString("ad_text", fragment.binding!!.renew.tvEpires.text.toString())
            val intent = Intent(fragment.activity, SubscriptionPaymentActivity_Depricated::class.java)
            intent.putExtras(bundle)
            fragment.startActivity(intent)
        }

        /**
         * Logs the report, builds a feedback bottom sheet from a freshly inflated
         * FeedbackInputBinding, shows it, and then closes the flashcard menu popup.
         */
        private fun reportProblem(fcan: FlashCardActivityNew) {
            fcan.firebaseAnalytics.logEvent("FlashCard_report_problem", null)
            val binding = FeedbackInputBinding.inflateFeedbackInput(fcan.layoutInflater)
            val dialog = BottomSheetDialog(fcan)
            // The sheet is stored in RatingHelper.feedbackDialog before it is shown, and it is
            // shown through that field. Submit sends flashcard feedback (type 5); cancel uses
            // SavedListClickListener case 1.
            RatingHelper.feedbackDialog = dialog
            dialog.setContentView(binding.root)
            binding.shareButton.setOnClickListener(com.valmerix.fragment.MultiActionClickListener(binding, 5, 1, fcan))
            (binding.cancelButton as View).setOnClickListener(SavedListClickListener(1))
            RatingHelper.feedbackDialog.show()
            // The menu popup is dismissed only after the feedback sheet is shown, so the sheet
            // replaces the menu on screen.
            fcan.menuPopup.dismiss()
        }
    }
}
