/*
 * Saves the planner's exam date when its button is clicked. It logs the click. Then, if a date is
 * shown in the search field and the fragment is attached, it turns off the exam banner, stores the
 * exam name and date, closes the sheet and moves on to the course sheet and the empty state.
 */
package com.valmerix.fragment

import android.view.View
import android.widget.Toast
import com.valmerix.databinding.DatePlannerBsdBinding
import kotlin.jvm.internal.Ref

internal class ExamDateSaveListener(
    private val fragment: HeaderPlannerFragment,
    private val binding: DatePlannerBsdBinding,
    private val selectedDate: Ref.ObjectRef<String>,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val items: ArrayList<Any>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.analytics!!.logEvent("LearnScr_headerPlanner_bsd_set_click", null)
        if (binding.searchEditText.length() > 0 && fragment.isAdded) {
            fragment.userPrefs!!.edit().putBoolean("SHOW_EXAM_BANNER", false).apply()
            fragment.userPrefs!!.edit().putString("EXAMNAME", fragment.userPrefs!!.getString("catName", "") + " exam").apply()
            fragment.userPrefs!!.edit().putString("EXAMDATE", selectedDate.element).apply()
            dialog.dismiss()
            Toast.makeText(
                fragment.requireActivity(),
                "Countdown set! Your exam date has been saved.",
                Toast.LENGTH_LONG
            ).show()
            // The cast is unchecked, so an element that is not a Course only fails when the course
            // sheet reads it.
            @Suppress("UNCHECKED_CAST")
            fragment.openBottomSheetCourses(items as ArrayList<com.valmerix.datamodels.Course>)
            fragment.setUpEmptyState()
        } else if (fragment.isAdded) {
            Toast.makeText(fragment.requireActivity(), "Please select a date", Toast.LENGTH_SHORT).show()
        }
    }
}
