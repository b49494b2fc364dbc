/*
 * Checks a date picked for the exam planner. The pick is stored in the shared reference as
 * year-month-day followed by " 00:00". It is shown as day/month/year in the search field only when
 * it falls after today and within roughly the next twelve months; otherwise a toast explains the
 * refusal. The save listener later persists the reference.
 */
package com.valmerix.fragment

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import com.valmerix.databinding.DatePlannerBsdBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class ExamDatePickerListener(
    private val dateRef: Ref.ObjectRef<String>,
    private val fragment: HeaderPlannerFragment,
    private val binding: DatePlannerBsdBinding,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar: Calendar = Calendar.getInstance()
        if (year > Calendar.getInstance().get(Calendar.YEAR)
            || (year == Calendar.getInstance().get(Calendar.YEAR)
                    && month > Calendar.getInstance().get(Calendar.MONTH))
            || (year == Calendar.getInstance().get(Calendar.YEAR)
                    && month == Calendar.getInstance().get(Calendar.MONTH)
                    && dayOfMonth > Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        ) {
            calendar.set(year, month, dayOfMonth, 0, 0, 0)
        }
        // Calendar months are zero-based, so index 0 becomes "01" and index 8 becomes "09". From
        // index 9 on, the number already has two digits and needs no padding.
        val monthText: String =
            if (month < 9) "0" + (month + 1) else java.lang.String.valueOf(month + 1)
        val dayText: String =
            if (dayOfMonth < 10) "0$dayOfMonth" else java.lang.String.valueOf(dayOfMonth)
        // The reference is written before any check. A rejected pick therefore still replaces the
        // stored value, while the text field keeps its old contents.
        dateRef.element =
            StringBuilder().append("").append(year).append('-').append(monthText)
                .append('-').append(dayText).append(" 00:00").toString()
        val date: String = StringBuilder().append(dayText).append("/").append(monthText).append("/").append(year)
            .toString()

        // Only dates after today are accepted
        if (year <= Calendar.getInstance().get(Calendar.YEAR)
            && (year != Calendar.getInstance().get(Calendar.YEAR)
                    || month <= Calendar.getInstance().get(Calendar.MONTH))
            && (year != Calendar.getInstance().get(Calendar.YEAR)
                    || month != Calendar.getInstance().get(Calendar.MONTH)
                    || dayOfMonth <= Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        ) {
            Toast.makeText(
                fragment.requireActivity(),
                "Please select a future date.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Accepts any date in the current year, and a date next year only when its month index is
        // below today's; the day is not compared. With today in month index 5, next year's index 4
        // passes and index 5 is refused.
        if (year - Calendar.getInstance()
                .get(Calendar.YEAR) < 2 && (year - Calendar.getInstance()
                .get(Calendar.YEAR) != 1 || month < Calendar.getInstance()
                .get(Calendar.MONTH))
        ) {
            binding.searchEditText.setText(date + "")
            return
        }
        Toast.makeText(
            fragment.requireActivity(),
            "Please select an exam date within the next 12 months. ",
            Toast.LENGTH_SHORT
        ).show()
    }
}
