/*
 * Writes a picked date into the fragment's dateInput as "month/yy". The card payment listener
 * later splits this slash form back into expiry month and year.
 */
package com.valmerix.payment.ui

import android.app.DatePickerDialog
import android.util.Log
import android.widget.DatePicker

class PlansDateSetListener(private val fragment: PlansPurchaseFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, day: Int, month: Int, fullYear: Int) {
        Log.e("ddd","__"+fullYear)
        // Only the last two digits are kept: 2027 % 100 is 27.
        val year = fullYear % 100
        fragment.planBinding?.dateInput?.setText("$month/$year")

        val month_date = fragment.planBinding?.dateInput?.text?.toString()
    }
}
