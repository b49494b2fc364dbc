/*
 * Handles a tap on a planner week's revision entry by showing a bottom sheet. When
 * CoursePlannerHeaderAdapter.isPastDate is true for the held date, the sheet lists base courses
 * from this week and the previous one. Picking one goes to RevisionPlanClickListener, which gets
 * the same dialog and list. Otherwise the sheet shows when the session arrives.
 */
package com.valmerix.adapter

import android.view.View
import com.valmerix.R
import com.valmerix.databinding.RevisionSurpriseBsdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * dateHolder is read at click time, so the date used is its element at that moment, not when the
 * listener was made.
 */
class RevisionClickListener(private val adapter: CoursePlannerHeaderAdapter, private val dateHolder: Ref.ObjectRef<String>,private val position: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.analytics!!.logEvent("LearnScr_headerPlanner_revision", null)
        if (CoursePlannerHeaderAdapter.isPastDate(dateHolder.element)) {
            // Gathers baseCourseId and baseCourseName of every task into one set, dropping
            // duplicates while keeping first-seen order; entries from weeks[position] come before
            // those from weeks[position - 1].
            val selectedBaseCourseIds = LinkedHashSet<String>()
            adapter.weeks.apply {
                adapter.tasksByWeek[this[position]]!!.apply {
                    forEach { task ->
                        task.baseCourseId?.let { selectedBaseCourseIds.add(it) }
                        task.baseCourseName?.let { selectedBaseCourseIds.add(it) }
                    }
                }
                // Needs position to be at least 1 and tasksByWeek to have an entry for both weeks,
                // or the lookup or !! throws.
                adapter.tasksByWeek[this[position - 1]]!!.apply {
                    forEach { task ->
                        task.baseCourseId?.let { selectedBaseCourseIds.add(it) }
                        task.baseCourseName?.let { selectedBaseCourseIds.add(it) }
                    }
                }
            }
            val groupArr: ArrayList<String> = ArrayList<String>(selectedBaseCourseIds)
            val dialogRevision = adapter.activity.let { BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme3) }
            val binding = adapter.activity.let { RevisionSurpriseBsdBinding.inflate(it.layoutInflater) }
            binding.apply {
                ivGroupRules.setImageResource(R.drawable.ic_revision_session_bs)
                tv1.text = "Quick Revision = Better Retention"
                tv2.text = "Select a course to quickly go over what \n you’ve learned in last 2 weeks"
                llButtons.visibility = View.GONE
            }
            (binding.rvCourses as androidx.recyclerview.widget.RecyclerView).apply {
                adapter = RevisionSurpriseCourseAdapter(
                    this@RevisionClickListener.adapter.activity,
                    groupArr,
                    RevisionPlanClickListener(position, this@RevisionClickListener.adapter , binding, dialogRevision,groupArr),
                    false,
                )
                layoutManager = LinearLayoutManager(this@RevisionClickListener.adapter.activity)
            }
            dialogRevision.setContentView(binding.rootLayout)
            dialogRevision.show()
        } else {
            val strinDate = dateHolder.element
            // Drops a comma, any following spaces and four digits, so text of the form "X, 1234"
            // becomes "X".
            val dateFormatSpace = Pattern.compile(",\\s*\\d{4}")
            val formattedDateSpace = dateFormatSpace.matcher(strinDate).replaceAll("")
            val dialogRevision = adapter.activity.let { BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme3) }
            val binding = adapter.activity.let { RevisionSurpriseBsdBinding.inflate(it.layoutInflater) }
            binding.apply {
                ivGroupRules.setImageResource(R.drawable.ic_revision_session_bs)
                tv1.text = "Quick Revision = Better Retention"
                (tvLessDate as android.widget.TextView).text = "Coming on $formattedDateSpace — finish your goals to \n unlock the revision session"
                llButtons.visibility = View.GONE
                // Hides the course prompt and shows the upcoming-date line in its place; no course
                // list is set up in this branch.
                tv2.visibility = View.GONE
                tvLessDate.visibility = View.VISIBLE
            }
            dialogRevision.setContentView(binding.rootLayout)
            dialogRevision.show()
        }
    }
}
