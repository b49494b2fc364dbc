/*
 * Receives the exam date picked in a dialog, formats it, and accepts it only if it is after today
 * and inside the allowed window. An accepted date is shown in the title and shared through
 * dateRef, and the subtitle click gets an action tied to it. While the fragment is attached, the
 * countdown view is shown and any running countdown is replaced by a new one that ends at midnight
 * of the picked day.
 */
package com.valmerix.fragment

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import com.valmerix.Course.ActionClickListener8
import com.valmerix.databinding.ExamCountdownBinding
import com.valmerix.databinding.MultiVariantBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class ExamDateSetListener(
    private val binding: MultiVariantBinding,
    private val fragment: LearnFragmentNew,
    private val dialog: BottomSheetDialog,
    private val dateRef: Ref.ObjectRef<String>
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val calendar = Calendar.getInstance()
        if (year > Calendar.getInstance()[Calendar.YEAR] || year == Calendar.getInstance()[Calendar.YEAR] && monthOfYear > Calendar.getInstance()[Calendar.MONTH] || year == Calendar.getInstance()[Calendar.YEAR] && monthOfYear == Calendar.getInstance()[Calendar.MONTH] && dayOfMonth > Calendar.getInstance()[Calendar.DAY_OF_MONTH]) {
            calendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
        }
        // monthOfYear is zero-based, so it is shifted and padded: 2 gives "03", 9 gives "10".
        val month = if (monthOfYear < 9) "0" + (monthOfYear + 1) else (monthOfYear + 1).toString() + ""
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString() + ""
        // dateRef is overwritten before validation, so a rejected pick still replaces the stored
        // string.
        dateRef.element = "" + year + "-" + month + "-" + day + " 00:00"
        val cd = "$day/$month/$year"
        // The date must be strictly later than today, so picking today shows the toast and
        // returns.
        if (year > Calendar.getInstance()[Calendar.YEAR] || year == Calendar.getInstance()[Calendar.YEAR] && monthOfYear > Calendar.getInstance()[Calendar.MONTH] || year == Calendar.getInstance()[Calendar.YEAR] && monthOfYear == Calendar.getInstance()[Calendar.MONTH] && dayOfMonth > Calendar.getInstance()[Calendar.DAY_OF_MONTH]) {
        } else {
            Toast.makeText(fragment.requireActivity(), "Please select a future date.", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Accept only dates before the current month of next year
        if (year - Calendar.getInstance()[Calendar.YEAR] < 2 && (year - Calendar.getInstance()[Calendar.YEAR] != 1 || monthOfYear < Calendar.getInstance()[Calendar.MONTH])) {
        } else {
            // With the current month at index 5, next year's month 4 passes but month 5 is
            // rejected, as is any date two or more years ahead.
            Toast.makeText(fragment.requireActivity(), "Please select an exam date within the next 12 months. ", Toast.LENGTH_SHORT)
                .show()
            return
        }

        (binding.titleText as android.widget.TextView).text = cd + ""

        // Views and requireActivity are touched only while the fragment is attached.
        if (fragment.isAdded) {
            // The old timer is cancelled first so that only one countdown updates the shared view.
            if (fragment.examCountDownTimer != null) fragment.examCountDownTimer!!.cancel()
            val examBinding = binding.extraView as ExamCountdownBinding
            examBinding.root.visibility = View.VISIBLE
            binding.detailText.visibility = View.VISIBLE
            var d = fragment.viewModel.catNameEnrolled
            d = "$d exam"
            examBinding.tvExamName.setText(d)
            binding.subtitleText.setOnClickListener(ActionClickListener8(fragment, dateRef.element, dialog, 4))

            // The stored string is parsed back with the same pattern in the default time zone,
            // giving local midnight of the picked day.
            val pickedTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(dateRef.element)!!

            if (pickedTime.time != 0L) {
                // Milliseconds from now until that midnight, which is positive because the date
                // passed the future check.
                val remainingTime = pickedTime.time - System.currentTimeMillis()
                fragment.examCountDownTimer = ExamCountDownTimer(binding, 1, remainingTime)
                fragment.examCountDownTimer!!.start()
            }
        }
    }
}
