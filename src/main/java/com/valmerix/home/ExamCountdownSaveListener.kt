/*
 * Saves an exam countdown to the default preferences when the bottom sheet's button is clicked,
 * then closes the sheet and shows a toast. The date comes from a shared Ref holder that is read at
 * click time.
 */
package com.valmerix.home

import android.view.View
import android.widget.Toast
import com.valmerix.databinding.DatePlannerBsdBinding
import kotlin.jvm.internal.Ref

class ExamCountdownSaveListener(private val binding: DatePlannerBsdBinding,private val activity: HomeActivity, private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog, private val selectedDate: Ref.ObjectRef<String>) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (binding.searchEdit.text.isNotEmpty()) {
            // The exam name is the stored catName followed by " exam", so a catName of Physics is
            // saved as "Physics exam".
            activity.homeViewModel.defaultPreferences.edit().putString("EXAMNAME", "${activity.homeViewModel.defaultPreferences.getString("catName","")} exam").apply()
            activity.homeViewModel.defaultPreferences.edit().putString("EXAMDATE", selectedDate.element).apply()

            dialog.dismiss() // Close the bottom sheet
            Toast.makeText(activity, "Countdown set! Your exam date has been saved.", Toast.LENGTH_LONG).show()
        } else
            Toast.makeText(activity, "Please select a date", Toast.LENGTH_SHORT).show()
    }
}
