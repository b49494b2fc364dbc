/*
 * Routes list-row clicks from three different adapters through one View.OnClickListener, choosing
 * behaviour by the integer kind and casting both the adapter and the opaque data argument to what
 * that kind expects. Kind 0 opens a surprise-test bottom sheet for a planner week. That sheet
 * either lists courses from that week and the week before or announces when the test arrives. Kind
 * 1 forwards an exam search row to its adapter's listener. Any other kind forwards a revision
 * course row, in some cases only when that course has no cached schedule.
 */
package com.valmerix.adapter

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableIds
import com.valmerix.StyleRes
import com.valmerix.databinding.RevisionSurpriseBsdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * The data argument must match kind: a Ref holding a date string for 0, an ExamSearchViewHolder
 * for 1, and a Ref holding SharedPreferences otherwise; a mismatch fails at the cast with
 * ClassCastException.
 */
class AdapterClickListener(val adapter: RecyclerView.Adapter<*>, val data: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adp = adapter as CoursePlannerHeaderAdapter
                adp.analytics!!.logEvent("LearnScr_headerPlanner_surprise", null)
                val currentDate = (data as Ref.ObjectRef<String>).element
                // A date that isPastDate accepts makes the test available; otherwise the sheet
                // only shows when the test will come.
                val isOpen = CoursePlannerHeaderAdapter.isPastDate(currentDate)
                val activity = adp.activity
                if (isOpen) {
                    // mutableSetOf keeps insertion order, so each task adds its id and then its
                    // name; a value already present, such as a course seen in both weeks, is kept
                    // only once.
                    val set = mutableSetOf<String>()
                    val currentList = adp.tasksByWeek[adp.weeks[position]]!!
                    currentList.forEach { it.baseCourseId?.let { id -> set.add(id) }; it.baseCourseName?.let { name -> set.add(name) } }
                    // Adds the tasks of the preceding week (position - 1), so the list covers two
                    // weeks, as the sheet's text says.
                    adp.tasksByWeek[adp.weeks[position - 1]]!!.forEach { it.baseCourseId?.let { id -> set.add(id) }; it.baseCourseName?.let { name -> set.add(name) } }
                    val courses = ArrayList(set)
                    val bsd = BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme3)
                    val binding = RevisionSurpriseBsdBinding.inflate(activity.layoutInflater)
                    binding.ivGroupRules.setImageResource(DrawableIds.ic_surprise_test_bs)
                    binding.tv1.text = "Surprise Test"
                    binding.tv2.text =
                        "Test your knowledge with a quick surprise \n test of what you learnt in last 2 weeks"
                    binding.llButtons.visibility = View.GONE
                    (binding.rvCourses as RecyclerView).adapter = RevisionSurpriseCourseAdapter(
                        activity,
                        courses,
                        CourseSurpriseClickListener(position, adp, binding, bsd, courses),
                        false
                    )
                    binding.rvCourses.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    bsd.setContentView(binding.rootLayout as ConstraintLayout)
                    bsd.show()
                } else {
                    val bsd = BottomSheetDialog(activity, StyleRes.AppBottomSheetDialogTheme3)
                    val binding = RevisionSurpriseBsdBinding.inflate(activity.layoutInflater)
                    binding.ivGroupRules.setImageResource(DrawableIds.ic_surprise_test_bs)
                    binding.tv1.text = "Surprise Test"
                    // Removes a comma, any following spaces and four digits, so a trailing year is
                    // dropped from the displayed date.
                    val date =
                        Pattern.compile(",\\s*\\d{4}").matcher(currentDate).replaceAll("")
                    (binding.tvLessDate as TextView).text = "Coming on $date — finish your goals to \n unlock the test"
                    binding.tv2.visibility = View.GONE
                    binding.llButtons.visibility = View.GONE
                    binding.tvLessDate.visibility = View.VISIBLE
                    bsd.setContentView(binding.rootLayout as ConstraintLayout)
                    bsd.show()
                }
            }
            1 -> {
                val adp = adapter as ExamSearchAdapter
                adp.listener.onItemClick(position, (data as ExamSearchAdapter.ExamSearchViewHolder).binding.layout)
            }
            else -> {
                val adp = adapter as RevisionSurpriseCourseAdapter
                val preferences = ((data as Ref.ObjectRef<SharedPreferences>).element)
                // With ticks shown, the click is ignored when a cached courseSchedule entry exists
                // for the course id at items[2*position]; a missing entry reads as the empty
                // default, and the click is forwarded.
                if(adp.showTicks) {
                    val dataString = preferences.getString("courseSchedule" + adp.items[2*position], "")
                    if (dataString == "")
                        adp.listener.onItemClick(position, v)
                } else {
                    adp.listener.onItemClick(position, v)
                }
            }
        }
    }
}
