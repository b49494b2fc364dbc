/*
 * Handles a tap on a course row in a revision bottom sheet by logging analytics through the header
 * adapter and then taking one of two paths. When the adapter returns an empty chapter id for the
 * row's entry, the same sheet is rebuilt in place to show that week's course progress with Exit
 * and Continue actions, and the dialog stays open. Otherwise it reads cached revision headers from
 * shared preferences, starts TestActivity in one of two modes, and dismisses the dialog. The
 * constructor list is read at index 2 * position, so position 3 reads items[6].
 */
package com.valmerix.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.PracticeAndPlannerClickListener
import com.valmerix.activity.DialogActionClickListener
import com.valmerix.activity.TestActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.RevisionSurpriseBsdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap
import com.valmerix.datamodels.CoursePlannerHeaderModel

class CourseSurpriseClickListener(
    private val sectionIndex: Int,
    private val headerAdapter: CoursePlannerHeaderAdapter,
    private val binding: RevisionSurpriseBsdBinding,
    private val dialog: BottomSheetDialog,
    private val items: ArrayList<String>
) : ItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        if (position <= -1 || position >= items.size) return

        headerAdapter.analytics!!.logEvent("LearnScr_headerPlanner_surprise_course", null)
        val chapId = headerAdapter.getChapterIds(sectionIndex, items[2 * position])
        if (chapId == "") {
            headerAdapter.analytics!!.logEvent("LearnScr_headerPlanner_surprise_fifty", null)
            binding.llButtons.visibility = View.VISIBLE
            binding.tv1.text = "Finish at least 50% of the target\n to take this test"
            binding.tv2.visibility = View.GONE

            // This local items shadows the constructor list for the rest of the branch, so every
            // this.items below still means the constructor list, while the bare name means the
            // week's course models.
            val items = headerAdapter.getItemsForWeek(sectionIndex, this.items[2 * position])

            // Continue is offered only when the week has exactly one course; with zero or several
            // courses it is hidden.
            if (items.size == 1) binding.tvContinue.visibility = View.VISIBLE
            else binding.tvContinue.visibility = View.GONE

            val adapter = CourseProgressAdapter(
                headerAdapter.context,
                items,
                androidx.credentials.playservices.controllers.CreateRestoreCredential.SheetItemClickCallback(items, headerAdapter, dialog, 1),
                this.items,
                headerAdapter.weekIndices
            )

            (binding.rvCourses as RecyclerView).adapter = adapter
            binding.tvExit.setOnClickListener(DialogActionClickListener(dialog, 1))
            binding.tvContinue.setOnClickListener(
                PracticeAndPlannerClickListener(
                    items,
                    headerAdapter,
                    position,
                    dialog,
                    1
                )
            )
            // Returning here skips the dialog.dismiss() at the end, so the rebuilt sheet stays on
            // screen.
            return
        }

        headerAdapter.analytics!!.logEvent("LearnScr_headerPlanner_surprise_start", null)
        val subCourseId = this.items[2 * position]
        val activity = headerAdapter.context // save activity reference
        val preference: SharedPreferences = activity.getSharedPreferences(
            "course_scheduler_cache",
            Context.MODE_PRIVATE
        )
        // A missing preference is read as an empty string, for which Gson returns null, and the
        // code then falls back to an empty map; in that case nothing is launched but the dialog is
        // still dismissed.
        val allData = Gson().fromJson<Map<String, ArrayList<CoursePlannerHeaderModel>>>(
            preference.getString("HEADER_COURSE_REVISION_DATA", ""),
            object : TypeToken<Map<String, ArrayList<CoursePlannerHeaderModel>>>() {}.type
        ) ?: LinkedHashMap()
        val items = allData[subCourseId] ?: emptyList()
        // The first course with tests > 0 starts a 25-question test for the tapped entry and ends
        // the loop. Only if no course has tests does the last course start a revision test with
        // its own ids. Example: tests of 0, 0, 0 launch the revision test from the third course,
        // while tests of 0, 4, 0 launch the 25-question test at the second course and never reach
        // the third.
        for ((index, item) in items.withIndex()) {
            if (item.tests > 0) {
                val intent = Intent(activity, TestActivity::class.java)
                intent.putExtra("courseId", this.items[2 * position])
                intent.putExtra("chapterId", chapId)
                intent.putExtra("count", 25)
                intent.putExtra("name", "")
                intent.putExtra("isTestMode", true)
                intent.putExtra("questionTimeLimit", "0")
                intent.putExtra("quesLevel", 0)
                activity.startActivity(intent)
                break
            } else {
                // allData[subCourseId] is the same list being iterated, so the !! holds here and
                // this only checks for the last index.
                if (index == allData[subCourseId]!!.size - 1) {
                    val intent = Intent(activity, TestActivity::class.java)
                    intent.putExtra("content_ID", "")
                    intent.putExtra("subCourseId", item.courseId)
                    intent.putExtra("courseId", item.baseCourseId)
                    intent.putExtra("query", item.courseName)
                    intent.putExtra("revisionHeader", true)
                    intent.putExtra("isTestMode", true)
                    activity.startActivity(intent)
                }
            }
        }

        dialog.dismiss()
    }
}
