/*
 * Selects the one-year plan: it highlights its label, greys the other two and clears the shown
 * date. It then writes the plan's end date, as yyyy-MM-dd, into the holder that the other planner
 * listeners also read.
 */
package com.valmerix.Course

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.R
import com.valmerix.databinding.CourseDateBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class PlannerOneYearClickListener(val binding: CourseDateBinding, val activity: CourseActivity, val isFirst: Ref.BooleanRef, val selectedDate: Ref.ObjectRef<String>, val plannerDate: String?): View.OnClickListener {
    override fun onClick(v: View?) {
        binding.tvOtherPlan.isSelected = false
        binding.tvSixMonths.isSelected = false
        binding.tvOneYear.isSelected = true
        binding.tvOneYear.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        binding.tvSixMonths.setTextColor(ContextCompat.getColor(activity, R.color.grey_darker))
        binding.tvOtherPlan.setTextColor(ContextCompat.getColor(activity, R.color.grey_darker))
        binding.tvSelectedDate.setText("")
        binding.tvSelectedDate.hint = "Select a date"
        // On the first selection the date comes from plannerDate, which must parse as yyyy-MM-dd
        // HH:mm and is cut down to its day; null becomes the text "null" and fails to parse. Later
        // clicks use 360 days from today instead.
        if (isFirst.element) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date: Date = sdf.parse(plannerDate.toString())!!
            selectedDate.element = sdf1.format(date)
        }
        else {
            selectedDate.element = CourseActivity.getDateOffsetString(360)
        }
        activity.viewModel.firebaseAnalytics.logEvent("CourseScr_planner1Year",
            null)
    }
}
