/*
 * Handles a tap on the other-plan tab of the course date sheet. It marks that tab as selected and
 * highlighted while greying the six-month and one-year tabs. It then resets the chosen date to the
 * minimum offset, clears the date field and logs the week count.
 */
package com.valmerix.Course

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.R
import com.valmerix.databinding.CourseDateBinding
import kotlin.jvm.internal.Ref

class PlanTabClickListener(
    val activity: CourseActivity,
    val binding: CourseDateBinding,
    val minDays: Ref.IntRef,
    val minWeeks: Ref.IntRef,
    val selectedDate: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val b = binding

        b.tvOtherPlan.run {
            isSelected = true
            b.tvSixMonths.isSelected = false
            b.tvOneYear.isSelected = false
            b.tvOtherPlan.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            b.tvSixMonths.setTextColor(ContextCompat.getColor(activity, R.color.grey_darker))
            b.tvOneYear.setTextColor(ContextCompat.getColor(activity, R.color.grey_darker))
        }

        // selectedDate is a shared Ref, so the code that built this listener sees the reset date
        // too.
        selectedDate.element = CourseActivity.getDateOffsetString(minDays.element)

        b.tvSelectedDate.run {
            text = ""
            hint = "Select a date"
        }

        val weeksText = "CourseScr_planner${minWeeks.element}weeks"
        activity.viewModel.firebaseAnalytics.logEvent(weeksText, null as Bundle?)
    }
}
