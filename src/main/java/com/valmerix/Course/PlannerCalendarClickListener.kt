/*
 * Opens a date picker on the currently selected date and blocks days before the given day offset
 * from today. Picks go to CourseDatePickerListener, which shares the same offset and date holders,
 * so a pick updates what this listener reads next time.
 */
package com.valmerix.Course

import android.app.DatePickerDialog
import android.view.View
import com.valmerix.databinding.CourseDateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class PlannerCalendarClickListener(val activity: CourseActivity, val binding: CourseDateBinding, val day_offset: Ref.IntRef, val calendar_offset: Ref.IntRef, val selectedDate: Ref.ObjectRef<String>): View.OnClickListener {
    override fun onClick(v: View?) {

        Calendar.getInstance()
        // selectedDate must be yyyy-MM-dd: a different number of parts throws, and non-numeric
        // parts throw in toInt.
        val date = selectedDate.element.split("-")
        if (date.size != 3) {
            throw IllegalArgumentException("Invalid date format. Expected yyyy-MM-dd.")
        }
        val year = date[0].toInt()
        val month = date[1].toInt()
        val dayOfMonth = date[2].toInt()

        // The picker counts months from zero, so month 3 opens as index 2.
        val datePickerDialog = DatePickerDialog(activity.context, CourseDatePickerListener( activity, binding, day_offset, calendar_offset, selectedDate as Ref.ObjectRef<String?>), year, month - 1, dayOfMonth)
        val datePicker = datePickerDialog.datePicker
        val dateStr = CourseActivity.getDateOffsetString(day_offset.element)
        // Any parse failure is rethrown as IllegalArgumentException, so the dialog is not shown.
        datePicker.minDate = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val parsedDate = sdf.parse(dateStr) ?: throw IllegalArgumentException("Invalid date")
                parsedDate.time
            } catch (e: Exception) {
                throw IllegalArgumentException("Error parsing date: ${e.message}")
            }

        datePickerDialog.show()
        activity.viewModel.firebaseAnalytics.logEvent("CourseScr_plannerCalendar",
            null)

    }}
