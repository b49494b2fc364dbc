/*
 * Handles two clicks on LearnFragmentNew, selected by type. Type 0 acts on a watermark tip whose
 * kind is stored in default preferences; any other value collapses the included-courses list back
 * to nine items. The tip branch logs an analytics event and then opens one of five things: a
 * notification dialog, an enrolled-courses sheet, the streak screen, the planner destination, or
 * AiMoreFeatureActivity with a CREATE_TYPE extra. The collapse branch sets the view-more control's
 * visibility and label from viewModel.includedCourseSize and then redraws emoneyAdapter.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmerix.DrawableIds
import com.valmerix.activity.AiMoreFeatureActivity
import com.valmerix.activity.StreakDetailActivityNew
import com.valmerix.util.CommonUtil

class LearnFragmentClickListener(val fragment: LearnFragmentNew, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The stored value is shifted down by one, so the default 1 maps to 0 (planner);
                // for example, a stored 3 maps to 2 and opens the enrolled-courses sheet. A stored
                // value outside 1 to 7 matches no branch, and the click does nothing.
                when (fragment.viewModel.defaultPreferences.getInt("valmerix_tips", 1) - 1) {
                    1 -> {
                        androidx.activity.SharedCallbacks.logLearnEvent(fragment, "LearnScr_Watermark_notification_click", null)
                        CommonUtil.showNotificationsDialog(
                            fragment.requireActivity(),
                            "Please turn on StudyHub notifications."
                        )
                    }

                    2 -> {
                        androidx.activity.SharedCallbacks.logLearnEvent(fragment, "LearnScr_Watermark_unampt_test_click", null)
                        CommonUtil.showEnrolledCoursesSheet(
                            fragment.requireActivity(),
                            fragment.viewModel.defaultPreferences
                        )
                    }

                    3 -> {
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Watermark_study_prog_click", null)
                        fragment.startActivity(Intent(fragment.activity, StreakDetailActivityNew::class.java))
                    }

                    4 -> {
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Watermark_flashcard_click", null)
                        // The three AiMoreFeatureActivity branches differ only in event name and
                        // CREATE_TYPE: flashcard 1, practice 3, mind map 4.
                        fragment.startActivity(
                            Intent(fragment.requireActivity(), AiMoreFeatureActivity::class.java)
                                .putExtra("CREATE_TYPE", 1)
                        )
                    }

                    5 -> {
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Watermark_mindmap_click", null)
                        fragment.startActivity(
                            Intent(fragment.requireActivity(), AiMoreFeatureActivity::class.java)
                                .putExtra("CREATE_TYPE", 4)
                        )
                    }

                    6 -> {
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Watermark_practice_click", null)
                        fragment.startActivity(
                            Intent(fragment.requireActivity(), AiMoreFeatureActivity::class.java)
                                .putExtra("CREATE_TYPE", 3)
                        )
                    }

                    0 -> {
                        fragment.viewModel.firebaseAnalytics.logEvent("LearnScr_Watermark_studyplanner_click", null)
                        // Navigation is skipped without error when no bottom navigation controller
                        // is found.
                        CommonUtil.findBottomNavController(fragment)?.navigate(com.valmerix.R.id.plannerFragment2)
                    }
                }
            }

            else -> {
                // View more is made visible first and only then possibly hidden or relabelled, so
                // an included-course count of 5 or less leaves it visible unchanged.
                androidx.compose.animation.c.j(fragment).viewMoreLayout.visibility = View.VISIBLE
                fragment.viewModel.bindInfinityOption!!.viewLessLayout.visibility = View.GONE
                fragment.viewModel.firebaseAnalytics.logEvent("Sub_courses_viewless_click", null)
                // Counts of 6 to 9 fit within the nine items shown, so view more is hidden; above
                // 9 the label shows the remainder, so 14 courses gives "View 5 more".
                if (fragment.viewModel.includedCourseSize > 5) {
                    if (fragment.viewModel.includedCourseSize <= 9) {
                        androidx.compose.animation.c.j(fragment).viewMoreLayout.visibility = View.GONE
                    } else
                        androidx.compose.animation.c.j(fragment).tvViewMore.text = java.lang.String.format("View %s more", fragment.viewModel.includedCourseSize - 9)
                }
                androidx.compose.animation.c.j(fragment).tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_down, 0)
                // Limiting the adapter to 9 items matches the remainder computed for the view-more
                // label above.
                fragment.emoneyAdapter!!.count = 9
                fragment.emoneyAdapter!!.notifyDataSetChanged()
                fragment.viewModel.firebaseAnalytics.logEvent("Sub_view_less_btn", null)
            }
        }
    }
}
