/*
 * Validates the day picked in the exam-date picker and, for an accepted date, turns the bottom
 * sheet into a running countdown. The picked day is written into the shared dateHolder as
 * "yyyy-MM-dd 00:00", checked against today and a twelve-month window, then passed to an
 * ActionClickListener on the done button and parsed back to start an OfferCountdownTimer. The
 * timer is kept in activity.bannerHelper, so the next accepted pick cancels the old one before
 * starting its own.
 */
package com.valmerix.home

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import com.valmerix.activity.ActionClickListener
import com.valmerix.databinding.DatePlannerBsdBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class ExamDateSetListener(
    val binding: DatePlannerBsdBinding,
    val activity: HomeActivity,
    val dialog: BottomSheetDialog,
    val dateHolder: Ref.ObjectRef<String?>,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        val currentPopupType = HomeActivity.currentPopupType
        val _date = Calendar.getInstance()
        // True only when the picked day is strictly after today; each Calendar.getInstance() call
        // reads the current time again.
        if (year > Calendar.getInstance().get(Calendar.YEAR) || (
                year == Calendar.getInstance().get(
                    Calendar.YEAR,
                ) && month > Calendar.getInstance().get(
                    Calendar.MONTH,
                )
            ) || (
                year == Calendar.getInstance().get(
                    Calendar.YEAR,
                ) && month == Calendar.getInstance().get(
                    Calendar.MONTH,
                ) && dayOfMonth > Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
        ) {
            _date.set(year, month, dayOfMonth, 0, 0, 0)
        }

        // month is zero-based, so it is shifted by one and padded: month 2 with day 5 gives "03"
        // and "05", so dateHolder holds "Y-03-05 00:00" and dateText is "05/03/Y".
        val monthString = if (month < 9) "0" + (month + 1) else "" + (month + 1)
        val dateString =
            if (dayOfMonth < 10) {
                "0" + dayOfMonth
            } else {
                "" + dayOfMonth
            }

        // dateHolder is written before the checks below, so a rejected pick still replaces its
        // value.
        dateHolder.element =
            StringBuilder("").append(year).append('-').append(monthString).append('-')
                .append(dateString).append(" 00:00").toString()
        val dateText = "$dateString/$monthString/$year"
        // This is the negation of the future test above: today or any earlier day is rejected.
        if (year <= Calendar.getInstance().get(Calendar.YEAR) &&
            (
                year != Calendar.getInstance().get(Calendar.YEAR) ||
                    month <= Calendar.getInstance().get(
                        Calendar.MONTH,
                    )
            ) &&
            (
                year != Calendar.getInstance().get(Calendar.YEAR) ||
                    month != Calendar.getInstance().get(
                        Calendar.MONTH,
                    ) || dayOfMonth <= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
        ) {
            Toast.makeText(activity, "Please select a future date.", Toast.LENGTH_SHORT).show()
        } else if (year - Calendar.getInstance().get(Calendar.YEAR) > 1 ||
            (
                year - Calendar.getInstance().get(Calendar.YEAR) == 1 &&
                    month >= Calendar.getInstance().get(
                        Calendar.MONTH,
                    )
            )
        ) {
            // Reached when the year is two or more ahead, or is next year with a month index at or
            // past the current one: with the current month index 4, next year's index 3 passes but
            // index 4 fails, even on its first day.
            Toast
                .makeText(
                    activity,
                    "Please select an exam date within the next 12 months. ",
                    Toast.LENGTH_SHORT,
                ).show()
        } else {
            androidx.compose.animation.a.k(dateText, "", binding.searchEdit)
            val examDateString = dateHolder.element
            // A timer left from an earlier accepted pick is cancelled before a new one is stored.
            val countDownTimer = activity.bannerHelper
            if (countDownTimer != null) {
                countDownTimer.cancel()
            }
            binding.banner.visibility = View.VISIBLE
            binding.noteText.visibility = View.VISIBLE
            // With no stored "catName" the label reads " exam".
            val examName =
                activity.homeViewModel.defaultPreferences!!.getString(
                    "catName",
                    "",
                ) + " exam"
            (binding.examCountdown as com.valmerix.databinding.ExamCountdownBinding).tvExamName.text = examName
            // The done button gets action code 5 together with the formatted exam date and the
            // sheet.
            binding.doneText.setOnClickListener(
                ActionClickListener(
                    activity,
                    examDateString!!,
                    dialog,
                    5,
                ),
            )
            // The pattern matches the string built into dateHolder, so parsing gives back local
            // midnight of the picked day.
            val inputFormat =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm",
                    Locale.getDefault(),
                )
            val date = inputFormat.parse(examDateString)!!
            if (date.time != 0L) {
                // Only days after today reach this point, so the difference is midnight of the
                // picked day minus now, which is positive.
                val timeDiffMilliSec = date.time - System.currentTimeMillis()
                val timer = OfferCountdownTimer(binding, timeDiffMilliSec)
                // Storing the timer here is what lets the cancel above stop it on the next
                // accepted pick.
                activity.bannerHelper = timer
                timer.start()
            }
        }
    }
}
