/*
 * Handles taps in two bottom sheets, with kind selecting the path. A nonzero kind opens
 * SubCourseActivity for a planner header entry, with every extra taken from the first
 * CoursePlannerHeaderModel in data. Kind 0 logs the adaptive choice, may record a practice-open
 * count, and opens TestActivity for practice. Both paths start the activity and then dismiss the
 * sheet; data and host must match kind, or the casts throw.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.TestActivity
import com.valmerix.adapter.CoursePlannerHeaderAdapter
import com.valmerix.datamodels.CoursePlannerHeaderModel
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * data is an ArrayList of planner models when kind is nonzero and a Ref.BooleanRef when kind is 0.
 * index is read only on the kind 0 path.
 */
class PracticeAndPlannerClickListener(private val data: Serializable, private val host: Any, private val index: Int, private val dialog: BottomSheetDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            kind != 0 -> {
                // All extras come from the first element: the sheet offers Continue only for a week
                // of exactly one item, and index is the tapped row of the sheet, not of this list.
                val list = data as ArrayList<CoursePlannerHeaderModel>
                val bundle = Bundle()
                bundle.putString("courseId", list[0].courseId)
                bundle.putString("baseCourseId", list[0].baseCourseId)
                bundle.putBoolean("ISFROMHEADER", true)
                bundle.putString("TITLE", list[0].courseName)
                // isSubTopic is put only when subtopics is above 0; otherwise the extra is absent,
                // not false.
                if (list[0].subtopics > 0) {
                    bundle.putBoolean("isSubTopic", true)
                }
                val adapter = host as CoursePlannerHeaderAdapter
                // isInfinity depends on whether the cache manager holds the base course; the !!
                // throws when the adapter has no cache manager.
                bundle.putBoolean("isInfinity", CommonUtil.hasCourseByName(adapter.cacheManager!!, list[0].baseCourseId))
                bundle.putInt("bundleId", -1)
                bundle.putString("startDate", list[0].startDate)
                bundle.putString("endDate", list[0].endDate)
                val intent = Intent(adapter.context, SubCourseActivity::class.java)
                intent.putExtras(bundle)
                adapter.context.startActivity(intent)
                dialog.dismiss()
            }
            else -> {
                // The BooleanRef is read at click time, so a change made to it after this listener
                // was built still takes effect.
                val isAdaptive = (data as Ref.BooleanRef).element
                val subCourseActivity = host as SubCourseActivity
                if (isAdaptive) {
                    subCourseActivity.viewModel.firebaseAnalytics.logEvent("SubCourse_adaptive_popup_clickYes", null)
                } else {
                    subCourseActivity.viewModel.firebaseAnalytics.logEvent("SubCourse_adaptive_popup_clickNo", null)
                }
                // Runs only when the value is exactly false; a null (unset) value skips the write.
                if (subCourseActivity.viewModel.isActiveSubscription.value == false) {
                    val defaultPreferences = subCourseActivity.viewModel.defaultPreferences
                    // Stores index + 1, so index 2 saves a practiceOpenCount of 3.
                    defaultPreferences.edit()
                        .putInt("practiceOpenCount", index + 1)
                        .apply()
                }
                val intent = Intent(subCourseActivity.mActivity, TestActivity::class.java)
                intent.putExtra("ParentCouresId", subCourseActivity.viewModel.parentCourseId)
                intent.putExtra("ChapterIdPracticeTest", subCourseActivity.viewModel.courseId)
                intent.putExtra("bundleId", subCourseActivity.bundleId)
                intent.putExtra("isActiveSubscriptionOfCourseID", subCourseActivity.viewModel.isActiveSubscription.value)
                intent.putExtra("ChapterNamePracticeTest", subCourseActivity.viewModel.courseName)
                intent.putExtra("isFromPracticeTest", true)
                // The flag is passed as a String: "isAdaptive" when true, an empty string
                // otherwise.
                intent.putExtra("isAdaptive", if (isAdaptive) "isAdaptive" else "")
                subCourseActivity.startActivity(intent)
                dialog.dismiss()
            }
        }
    }
}
