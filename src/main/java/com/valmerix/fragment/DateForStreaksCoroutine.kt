/*
 * Derives date strings around today into fragment fields and decides whether to call
 * fetchStreakData. Before the seven-day popup is shown, it fetches when the stored last call date
 * is before today and otherwise stores today as that date; after the popup it fetches only under
 * the checks below.
 */
package com.valmerix.fragment

import com.valmerix.util.AppUtils2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun LearnFragmentNew.getDateForStreaks() {
    // A fresh Calendar replaces the field on each call, left pointing at today plus 8.
    calendar = Calendar.getInstance()
    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val sdfDate1 = SimpleDateFormat("dd", Locale.getDefault())
    val sdfDate2 = SimpleDateFormat("MM", Locale.getDefault())
    val date = Date()
    val currCatId = sdfDate1.format(date)
    calendar!!.time = date
    val startDate = calendar!!.time
    // Stepping back 6 days then forward 14 leaves startTime at today minus 6 and lockTime at today
    // plus 8.
    calendar!!.add(Calendar.DAY_OF_MONTH, -6)
    val startTime = calendar!!.time
    calendar!!.add(Calendar.DAY_OF_MONTH, 14)
    val lockTime = calendar!!.time

    val requestStartDate: String? = sdfDate.format(startTime)
    // cachedCatId holds today as yyyy-MM-dd; it is both the fetch end date and the value stored
    // below.
    cachedCatId = sdfDate.format(startDate)
    // pendingCatName and pendingCatId get the month and day of today plus 8, pendingPaymentType
    // the month of today minus 6.
    pendingCatName = sdfDate2.format(lockTime)
    pendingPaymentType = sdfDate2.format(startTime)
    pendingCatId = sdfDate1.format(lockTime)

    if (!viewModel.defaultPreferences!!.getBoolean(
            "IS_SEVEN_DAY_POP_SHOWN",
            false
        )
    ) {
        val bEfore = viewModel.defaultPreferences.getString(
            "SEVEN_DAY_CHALLENGE_LAST_APP_CALL_DATE",
            ""
        )!!
        if (AppUtils2.isBeforeToday(
                bEfore
            )
        ) {
            fetchStreakData(
                requestStartDate!!,
                cachedCatId!!
            )

        } else {
            androidx.compose.animation.a.c(this)
                .putString(
                    "SEVEN_DAY_CHALLENGE_LAST_APP_CALL_DATE",
                    cachedCatId!!
                )
                .apply()
        }
    } else {

        val popShownCatId = this.viewModel.defaultPreferences!!.getString("POP_SHOWN_DATE",
            "0"
        )

        val lockPopShownDate = viewModel.defaultPreferences!!.getString(
            "START_MONTH_SHOW_DATE",
            "0"
        )

        // After the popup, a fetch needs both stored dates (yyyy-MM-dd) equal and popShownCatId
        // before today.
        if (lockPopShownDate == viewModel.defaultPreferences.getString(
                "POP_SHOWN_DATE",
                "0"
            )
        ) {
            // Whole dates are compared, so the 28th of one month is before the 2nd of the next.
            if (AppUtils2.isBeforeToday(popShownCatId!!)) {
                fetchStreakData(
                    requestStartDate!!,
                    cachedCatId!!
                )
            }
        }
    }
}
