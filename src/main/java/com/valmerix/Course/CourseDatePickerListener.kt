/*
 * Validates a study-planner end date picked in a DatePickerDialog and shows it on the course date
 * sheet. The picked date is formatted as yyyy-MM-dd and stored into a shared holder before any
 * check runs. A pick that is rejected therefore still stays in that holder. The date is accepted
 * only if it is far enough ahead, later than today and no more than one year out. Otherwise a
 * toast explains the limit.
 */
package com.valmerix.Course

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import com.valmerix.databinding.CourseDateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class CourseDatePickerListener(
    private val activity: CourseActivity,
    private val binding: CourseDateBinding,
    private val minDays: Ref.IntRef,
    private val minWeeks: Ref.IntRef,
    private val selectedDate: Ref.ObjectRef<String?>
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val courseActivity = CourseActivity.defaultCode
        val calendar = Calendar.getInstance()

        // Picked date lies after today
        if (year > Calendar.getInstance()[Calendar.YEAR] || (year == Calendar.getInstance()[Calendar.YEAR] && month > Calendar.getInstance()[Calendar.MONTH]) || (year == Calendar.getInstance()[Calendar.YEAR] && month == Calendar.getInstance()[Calendar.MONTH] && dayOfMonth > Calendar.getInstance()[Calendar.DAY_OF_MONTH])) {
            calendar.set(year, month, dayOfMonth, 0, 0, 0)
        }

        val stringBuilder = StringBuilder()
        stringBuilder.append(year).append("-")

        // The month is 0-based, so values 0–8 get a leading zero after adding one. For example,
        // month 2 and day 5 give "-03-05".
        if (month < 9) {
            stringBuilder.append("0").append(month + 1)
        } else {
            stringBuilder.append(month + 1)
        }

        stringBuilder.append("-")
        var mDay = ""

        if (dayOfMonth < 10) {
            mDay = "0" + dayOfMonth
            stringBuilder.append(mDay)
        } else {
            stringBuilder.append(dayOfMonth)
        }

        // Written before validation, so readers of this holder see even rejected dates.
        selectedDate.element = stringBuilder.toString()

        // Parsed as midnight of the picked day, while today carries the current time. Integer
        // division truncates, so picking tomorrow counts as 0+1 = 1 day.
        val futureDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(stringBuilder.toString())
        val today = Calendar.getInstance().time
        // Days from today up to and including the picked date
        if (((futureDate.time - today.time) / 86400000).toInt() + 1 >= minDays.element) {
            // Picks of today or earlier return silently, with no toast and no displayed date.
            if (year <= Calendar.getInstance()[Calendar.YEAR] && (year != Calendar.getInstance()[Calendar.YEAR] || month <= Calendar.getInstance()[Calendar.MONTH]) && (year != Calendar.getInstance()[Calendar.YEAR] || month != Calendar.getInstance()[Calendar.MONTH] || dayOfMonth <= Calendar.getInstance()[Calendar.DAY_OF_MONTH])) {
                return
            }
            // Accepts dates up to the same month and day next year. For example, if today is month
            // 5 day 10, then next year's 5/10 shows and 5/11 falls through to the one-year toast.
            if (year - Calendar.getInstance()[Calendar.YEAR] < 2 && (year - Calendar.getInstance()[Calendar.YEAR] != 1 || month < Calendar.getInstance()[Calendar.MONTH] || (month == Calendar.getInstance()[Calendar.MONTH] && dayOfMonth <= Calendar.getInstance()[Calendar.DAY_OF_MONTH]))) {
                binding.tvDate.setText(CourseActivity.formatDisplayDate(selectedDate.element as String) + "")
                return
            }
            Toast.makeText(activity.context, "Cannot be more than 1 year", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // minWeeks is used only for this message; the check itself uses minDays.
        Toast.makeText(activity.context, "Cannot be less than " + minWeeks.element + " weeks", Toast.LENGTH_SHORT).show()
    }
}
